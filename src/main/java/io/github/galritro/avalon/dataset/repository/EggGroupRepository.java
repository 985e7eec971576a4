/*
 * Spring Data JPA repository for EggGroup entities with Integer ids, plus a lookup by internal
 * name.
 */
package io.github.galritro.avalon.dataset.repository;

import io.github.galritro.avalon.dataset.entity.EggGroup;

import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface EggGroupRepository extends JpaRepository<EggGroup, Integer> {
    /**
     * Spring Data builds this query from the method name; it returns an empty Optional when
     * nothing matches.
     */
    Optional<EggGroup> findByInternalName(String internalName);
}
