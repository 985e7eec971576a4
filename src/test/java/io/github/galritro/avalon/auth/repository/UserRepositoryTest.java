/*
 * Tests the user repository in a rolled-back @DataJpaTest transaction, often checking rows
 * directly over JDBC beneath the persistence context. It covers saving a user with a role and
 * finding it by username. It also checks that an id set before saving is kept. The last case shows
 * that an update writes only the columns that changed.
 */
package io.github.galritro.avalon.auth.repository;

import static org.assertj.core.api.Assertions.assertThat;

import io.github.galritro.avalon.auth.entity.Role;
import io.github.galritro.avalon.auth.entity.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.orm.jpa.DataJpaTest;
import org.springframework.boot.test.autoconfigure.orm.jpa.TestEntityManager;
import org.springframework.jdbc.core.JdbcTemplate;

@DataJpaTest
class UserRepositoryTest {

    @Autowired
    UserRepository userRepository;

    @Autowired
    RoleRepository roleRepository;

    @Autowired
    TestEntityManager entityManager;

    @Autowired
    JdbcTemplate jdbcTemplate;

    static User user(String username) {
        User user = new User();
        user.setUsername(username);
        user.setPassword("secret");
        return user;
    }

    /**
     * The table name is quoted because USER is a reserved SQL word. The returned map keys are
     * upper case, as the assertions expect.
     */
    Map<String, Object> row(Long id) {
        return jdbcTemplate.queryForMap("select username, password from \"user\" where id = ?", id);
    }

    @Test
    void savedUserWithARoleIsFoundByUsernameWithThatRole() {
        Role role = new Role();
        role.setCode("ADMIN");
        role.setUsers(new ArrayList<>());
        User user = user("alice");
        user.setRoles(new ArrayList<>(List.of(roleRepository.save(role))));
        Long id = userRepository.saveAndFlush(user).getId();
        // Clearing the persistence context makes the lookups below load from the database instead
        // of returning the cached instance.
        entityManager.clear();

        assertThat(id).isNotNull();
        // Counting join-table rows confirms that the link to the role was written, not just held
        // in memory.
        assertThat(jdbcTemplate.queryForObject("select count(*) from user_role_relation where user_id = ? and role_id = ?",
                Integer.class, id, role.getId())).isEqualTo(1);
        User found = userRepository.findByUsername("alice").orElseThrow();
        assertThat(found.getId()).isEqualTo(id);
        assertThat(found.getRoles()).extracting(Role::getCode).containsExactly("ADMIN");
        assertThat(userRepository.findByUsername("bob")).isEmpty();
    }

    @Test
    void anIdSetByTheCallerIsKept() {
        User user = user("carol");
        // The id 1000 is set before saving, and the same id is the one found by username
        // afterwards.
        user.setId(1000L);
        userRepository.saveAndFlush(user);
        entityManager.clear();
        assertThat(userRepository.findByUsername("carol")).map(User::getId).contains(1000L);
    }

    @Test
    void anUpdateSetsOnlyTheChangedColumn() {
        Long id = userRepository.saveAndFlush(user("dave")).getId();
        entityManager.clear();
        User loaded = userRepository.findById(id).orElseThrow();
        // JDBC changes both columns behind the loaded entity, which still holds "dave" and
        // "secret" in memory.
        jdbcTemplate.update("update \"user\" set username = ?, password = ? where id = ?", "changed", "changed", id);

        // "secret" equals the loaded value, so the entity is not dirty and the flush writes
        // nothing; both columns stay "changed".
        loaded.setPassword("secret");
        entityManager.flush();
        assertThat(row(id)).containsEntry("USERNAME", "changed").containsEntry("PASSWORD", "changed");

        // Now only the password differs, so the flush updates that column alone and the username
        // stays "changed" instead of going back to "dave".
        loaded.setPassword("new");
        entityManager.flush();
        assertThat(row(id)).containsEntry("USERNAME", "changed").containsEntry("PASSWORD", "new");
    }
}
