/*
 * Switches that web content sets on the game page: taking over the back press, and the resume and
 * pause callbacks.
 */
package unnamed;

/**
 * 游戏页 Fragment 由网页控制的开关
 */
public interface CocosFragmentController {

    void enableOnBackPressed(boolean takeOverBackPressed);

    void callbackWhenResumAndPause(boolean callbackWhenResumAndPause);
}
