/*
 * Spring Data JPA repository for TypeDamageRelation entities, looked up by an attacker and
 * defender Type pair.
 */
package io.github.galritro.avalon.dataset.repository;

import io.github.galritro.avalon.dataset.entity.Type;
import io.github.galritro.avalon.dataset.entity.TypeDamageRelation;

import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface TypeDamageRelationRepository extends JpaRepository<TypeDamageRelation, Integer> {
    /**
     * Both arguments must match the stored relation; the result is an empty Optional when that
     * pair has no row.
     */
    Optional<TypeDamageRelation> findTypeDamageRelationByAttackerTypeAndDefenderType(
            Type attackerType, Type defenderType);
}
