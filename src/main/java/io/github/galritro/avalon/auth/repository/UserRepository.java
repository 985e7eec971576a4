/*
 * Spring Data JPA repository for User entities with Long ids.
 */
package io.github.galritro.avalon.auth.repository;

import io.github.galritro.avalon.auth.entity.User;

import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

/** 用户repo */
@Repository
public interface UserRepository extends JpaRepository<User,Long> {
    /**
     * Spring Data derives the query from the method name and returns an empty Optional when no
     * user has this username.
     */
    Optional<User> findByUsername(String username);
}
