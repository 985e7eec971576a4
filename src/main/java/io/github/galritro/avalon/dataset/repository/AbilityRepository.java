/*
 * Spring Data JPA repository for Ability entities keyed by Integer id, with only the inherited
 * CRUD methods.
 */
package io.github.galritro.avalon.dataset.repository;

import io.github.galritro.avalon.dataset.entity.Ability;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface AbilityRepository extends JpaRepository<Ability, Integer> {}
