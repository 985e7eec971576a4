/*
 * Starts the Spring Boot context and runs a demo inside one transaction. The demo saves a role,
 * then saves a user holding that role, and reads the user back by username. It prints a success
 * result that pairs the username with its role codes, then prints a failure result when a second
 * username is not found. The try-with-resources closes the context when the transaction returns or
 * throws.
 */
package io.github.galritro.avalon;

import io.github.galritro.avalon.auth.entity.Role;
import io.github.galritro.avalon.auth.entity.User;
import io.github.galritro.avalon.auth.repository.RoleRepository;
import io.github.galritro.avalon.auth.repository.UserRepository;
import io.github.galritro.avalon.web.result.ApiResult;
import io.github.galritro.avalon.web.result.ErrorResultCode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.transaction.support.TransactionTemplate;

/** 启动类：示例在内嵌 H2 上保存一个角色和持有它的用户，再按用户名查询并打印结果 */
@SpringBootApplication
public class AvalonApplication {

    /** 示例调用方自己的错误响应代码 */
    record ExampleResultCode(Integer code, String errorMessage) implements ErrorResultCode {}

    public static void main(String[] args) {
        try (ConfigurableApplicationContext context = SpringApplication.run(AvalonApplication.class, args)) {
            RoleRepository roleRepository = context.getBean(RoleRepository.class);
            UserRepository userRepository = context.getBean(UserRepository.class);
            // Both saves and both lookups run in this single transaction, so the user read back is
            // the one just saved.
            context.getBean(TransactionTemplate.class).executeWithoutResult(status -> {
                Role role = new Role();
                role.setCode("ADMIN");
                // The role's users list must exist before the user's setRoles call, because that
                // call writes the user into each role's users list.
                role.setUsers(new ArrayList<>());
                User user = new User();
                user.setUsername("alice");
                user.setPassword("secret");
                // The role is saved before it is attached. List.of is wrapped in an ArrayList so
                // the user's role list can be changed later.
                user.setRoles(new ArrayList<>(List.of(roleRepository.save(role))));
                userRepository.save(user);

                User found = userRepository.findByUsername("alice").orElseThrow();
                // With the data saved above this prints ApiResult[code=200, data=alice=[ADMIN],
                // errorMessage=null]; the entry's toString gives alice=[ADMIN].
                System.out.println(ApiResult.ok(Map.entry(found.getUsername(),
                        found.getRoles().stream().map(Role::getCode).toList())));
                if (userRepository.findByUsername("bob").isEmpty()) {
                    // failed copies code 404 and the message from the record into the result and
                    // leaves data null.
                    System.out.println(ApiResult.failed(new ExampleResultCode(404, "用户不存在: bob")));
                }
            });
        }
    }
}
