/*
 * Spring Data JPA repository for MoveCategory entities with Integer ids, with lookups by internal
 * or display name.
 */
package io.github.galritro.avalon.dataset.repository;

import io.github.galritro.avalon.dataset.entity.MoveCategory;

import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface MoveCategoryRepository extends JpaRepository<MoveCategory, Integer> {
    /**
     * Query built from the method name on internalName; empty Optional if none matches.
     */
    Optional<MoveCategory> findByInternalName(String internalName);

    /**
     * Same kind of lookup, matching the name field instead.
     */
    Optional<MoveCategory> findByName(String name);
}
