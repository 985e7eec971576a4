/*
 * Tests both setters of the user–role many-to-many link. Assigning one side's collection updates
 * the other side's collection for every member. The owner is added to new members and removed from
 * members that were dropped.
 */
package io.github.galritro.avalon.auth.entity;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** 多对多两侧在内存中保持一致 */
class UserRoleRelationTest {

    @Test
    void setRolesMirrorsTheUserIntoEachRole() {
        Role first = new Role();
        // Each role's users list is created first, because setRoles writes the user into it.
        first.setUsers(new ArrayList<>());
        Role second = new Role();
        second.setUsers(new ArrayList<>());
        User user = new User();
        user.setRoles(new ArrayList<>(List.of(first, second)));
        assertThat(first.getUsers()).containsExactly(user);
        assertThat(second.getUsers()).containsExactly(user);

        // Replacing [first, second] with [second] removes the user from first. second still holds
        // exactly one entry, not a duplicate.
        user.setRoles(new ArrayList<>(List.of(second)));
        assertThat(first.getUsers()).isEmpty();
        assertThat(second.getUsers()).containsExactly(user);
    }

    @Test
    void setUsersMirrorsTheRoleIntoEachUser() {
        User first = new User();
        first.setRoles(new ArrayList<>());
        User second = new User();
        second.setRoles(new ArrayList<>());
        Role role = new Role();
        role.setUsers(new ArrayList<>(List.of(first, second)));
        assertThat(first.getRoles()).containsExactly(role);
        assertThat(second.getRoles()).containsExactly(role);

        // The mirror case for roles: dropping first from the role's users leaves first's roles
        // empty.
        role.setUsers(new ArrayList<>(List.of(second)));
        assertThat(first.getRoles()).isEmpty();
        assertThat(second.getRoles()).containsExactly(role);
    }
}
