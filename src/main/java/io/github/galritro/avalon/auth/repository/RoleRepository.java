/*
 * Spring Data JPA repository for Role entities with Integer ids.
 */
package io.github.galritro.avalon.auth.repository;

import io.github.galritro.avalon.auth.entity.Role;

import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface RoleRepository extends JpaRepository<Role,Integer> {
    /**
     * Spring Data derives the query from the method name and returns an empty Optional when no
     * role has this code.
     */
    Optional<Role> findByCode(String code);
}
