/*
 * Tests the dataset repositories against the test database. Each entity is saved, the persistence
 * context is cleared, and the entity is read back through its repository. Two helpers share this
 * pattern: one looks rows up by internal name and the other by id. Further tests cover a lookup
 * that fails when two rows share one internal name, a name lookup that ignores the internal name,
 * and a damage relation found only in its saved attacker–defender order.
 */
package io.github.galritro.avalon.dataset.repository;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import io.github.galritro.avalon.dataset.entity.Ability;
import io.github.galritro.avalon.dataset.entity.Berry;
import io.github.galritro.avalon.dataset.entity.BerryFirmness;
import io.github.galritro.avalon.dataset.entity.EggGroup;
import io.github.galritro.avalon.dataset.entity.Move;
import io.github.galritro.avalon.dataset.entity.MoveCategory;
import io.github.galritro.avalon.dataset.entity.Type;
import io.github.galritro.avalon.dataset.entity.TypeDamageRelation;

import java.util.Optional;
import java.util.function.Function;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.orm.jpa.DataJpaTest;
import org.springframework.boot.test.autoconfigure.orm.jpa.TestEntityManager;
import org.springframework.dao.IncorrectResultSizeDataAccessException;
import org.springframework.data.jpa.repository.JpaRepository;

@DataJpaTest
class DatasetRepositoryTest {

    @Autowired
    TestEntityManager entityManager;

    @Autowired
    AbilityRepository abilityRepository;

    @Autowired
    BerryRepository berryRepository;

    @Autowired
    BerryFirmnessRepository berryFirmnessRepository;

    @Autowired
    EggGroupRepository eggGroupRepository;

    @Autowired
    MoveRepository moveRepository;

    @Autowired
    MoveCategoryRepository moveCategoryRepository;

    @Autowired
    TypeRepository typeRepository;

    @Autowired
    TypeDamageRelationRepository typeDamageRelationRepository;

    /** 保存后清空持久化上下文，再按内部名称从数据库查回 */
    <T> void assertFoundByInternalName(T entity, Function<T, Integer> id, Function<String, Optional<T>> finder) {
        // persistFlushFind inserts the entity, flushes it and finds it again, so the id read here
        // is the one in the database.
        Integer savedId = id.apply(entityManager.persistFlushFind(entity));
        // Without clearing, the finder could return the managed instance from memory instead of
        // querying the table.
        entityManager.clear();
        // The caller must have set internalName to "internal". That name must then resolve to the
        // saved id, while "unknown" must match no row.
        assertThat(finder.apply("internal")).map(id).contains(savedId);
        assertThat(finder.apply("unknown")).isEmpty();
    }

    @Test
    void findByInternalNameFindsASavedRowAndIsEmptyForAnUnknownName() {
        BerryFirmness firmness = new BerryFirmness();
        firmness.setInternalName("internal");
        // Each call uses a fresh entity named "internal" in a different table, so the same name
        // never clashes across these checks.
        assertFoundByInternalName(firmness, BerryFirmness::getId, berryFirmnessRepository::findByInternalName);
        EggGroup eggGroup = new EggGroup();
        eggGroup.setInternalName("internal");
        assertFoundByInternalName(eggGroup, EggGroup::getId, eggGroupRepository::findByInternalName);
        Type type = new Type();
        type.setInternalName("internal");
        assertFoundByInternalName(type, Type::getId, typeRepository::findByInternalName);
        MoveCategory category = new MoveCategory();
        category.setInternalName("internal");
        assertFoundByInternalName(category, MoveCategory::getId, moveCategoryRepository::findByInternalName);
    }

    @Test
    void twoRowsWithOneInternalNameMakeTheLookupThrow() {
        // Two Type rows with the same internal name "fire" are saved; nothing rejects the second
        // one.
        for (int i = 0; i < 2; i++) {
            Type type = new Type();
            type.setInternalName("fire");
            // These saves are not flushed by hand. Hibernate flushes pending inserts before
            // running the query on that table, so both rows are counted.
            typeRepository.save(type);
        }
        // The finder returns an Optional and so expects at most one row; two matches make it throw
        // instead of picking one.
        assertThatThrownBy(() -> typeRepository.findByInternalName("fire"))
                .isInstanceOf(IncorrectResultSizeDataAccessException.class);
    }

    @Test
    void moveCategoryFindByNameMatchesTheNameNotTheInternalName() {
        MoveCategory category = new MoveCategory();
        category.setInternalName("physical");
        category.setName("物理");
        Integer id = moveCategoryRepository.saveAndFlush(category).getId();
        entityManager.clear();
        // "物理" matches the name column; "physical" is only the internal name, so the next lookup
        // is empty.
        assertThat(moveCategoryRepository.findByName("物理")).map(MoveCategory::getId).contains(id);
        assertThat(moveCategoryRepository.findByName("physical")).isEmpty();
    }

    @Test
    void typeDamageRelationIsFoundForItsAttackerDefenderOrderOnly() {
        // The types are saved without internal names, because only their identity matters to the
        // relation lookup.
        Type fire = typeRepository.save(new Type());
        Type grass = typeRepository.save(new Type());
        TypeDamageRelation relation = new TypeDamageRelation();
        relation.setAttackerType(fire);
        relation.setDefenderType(grass);
        Integer id = typeDamageRelationRepository.saveAndFlush(relation).getId();
        entityManager.clear();
        // Asked in the stored order, with fire as attacker and grass as defender, the lookup
        // returns the saved relation.
        assertThat(typeDamageRelationRepository.findTypeDamageRelationByAttackerTypeAndDefenderType(fire, grass))
                .map(TypeDamageRelation::getId).contains(id);
        // The same two types in reverse order match no row, which shows the lookup binds each
        // argument to its own column.
        assertThat(typeDamageRelationRepository.findTypeDamageRelationByAttackerTypeAndDefenderType(grass, fire))
                .isEmpty();
    }

    <T> void assertFoundById(JpaRepository<T, Integer> repository, T entity, Function<T, Integer> id) {
        // saveAndFlush writes the row now, so the id is the stored one before the context is
        // cleared.
        Integer savedId = id.apply(repository.saveAndFlush(entity));
        entityManager.clear();
        assertThat(repository.findById(savedId)).map(id).contains(savedId);
    }

    @Test
    void abilityBerryAndMoveAreFoundById() {
        // Ability, Berry and Move hold only an id, so a round trip by id is what can be checked
        // for them.
        assertFoundById(abilityRepository, new Ability(), Ability::getId);
        assertFoundById(berryRepository, new Berry(), Berry::getId);
        assertFoundById(moveRepository, new Move(), Move::getId);
    }
}
