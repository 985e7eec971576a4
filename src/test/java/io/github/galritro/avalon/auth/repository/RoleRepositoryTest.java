/*
 * Tests the role repository against the test database, with each @DataJpaTest method rolled back
 * afterwards. It checks that a code lookup finds a saved role and returns empty for an unknown
 * code. It also checks that storing a second role with the same code is rejected by the
 * UK_ROLE_CODE constraint.
 */
package io.github.galritro.avalon.auth.repository;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import io.github.galritro.avalon.auth.entity.Role;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.orm.jpa.DataJpaTest;
import org.springframework.dao.DataIntegrityViolationException;

@DataJpaTest
class RoleRepositoryTest {

    @Autowired
    RoleRepository roleRepository;

    static Role role(String code) {
        Role role = new Role();
        role.setCode(code);
        return role;
    }

    @Test
    void findByCodeFindsASavedRoleAndIsEmptyForAnUnknownCode() {
        // saveAndFlush writes the row at once, so the generated id is known and a query can find
        // it.
        Integer id = roleRepository.saveAndFlush(role("ADMIN")).getId();
        assertThat(roleRepository.findByCode("ADMIN")).map(Role::getId).contains(id);
        assertThat(roleRepository.findByCode("GUEST")).isEmpty();
    }

    @Test
    void aSecondRoleWithTheSameCodeIsRefused() {
        roleRepository.saveAndFlush(role("ADMIN"));
        // Flushing forces the duplicate insert inside this call, so the constraint error surfaces
        // here and is wrapped as a Spring DataIntegrityViolationException.
        assertThatThrownBy(() -> roleRepository.saveAndFlush(role("ADMIN")))
                .isInstanceOf(DataIntegrityViolationException.class)
                .hasMessageContaining("UK_ROLE_CODE");
    }
}
