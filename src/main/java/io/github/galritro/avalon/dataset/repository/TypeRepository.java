/*
 * Spring Data JPA repository for Type entities with Integer ids, plus a lookup by internal name.
 */
package io.github.galritro.avalon.dataset.repository;

import io.github.galritro.avalon.dataset.entity.Type;

import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface TypeRepository extends JpaRepository<Type, Integer> {
    /**
     * Query built from the method name on internalName; empty Optional when nothing matches.
     */
    Optional<Type> findByInternalName(String internalName);
}
