/*
 * Spring Data JPA repository for Berry entities keyed by Integer id, with only the inherited CRUD
 * methods.
 */
package io.github.galritro.avalon.dataset.repository;

import io.github.galritro.avalon.dataset.entity.Berry;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface BerryRepository extends JpaRepository<Berry, Integer> {}
