/*
 * Concrete launchable activity; all of its behavior is inherited from LorlalinActivity.
 */
package lorlalin;

public class AppActivity extends LorlalinActivity {
}
