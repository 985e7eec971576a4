/*
 * Runs the real main method end to end with System.out captured. It then checks that both printed
 * results appear: the success carrying alice=[ADMIN] and the 404 failure for bob.
 */
package io.github.galritro.avalon;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;

@ExtendWith(OutputCaptureExtension.class)
class AvalonApplicationTest {

    @Test
    void exampleStoresAUserAndPrintsBothResults(CapturedOutput output) {
        AvalonApplication.main(new String[0]);
        assertThat(output.getOut())
                .contains("ApiResult[code=200, data=alice=[ADMIN], errorMessage=null]")
                .contains("ApiResult[code=404, data=null, errorMessage=用户不存在: bob]");
    }
}
