package com.fenrelia.dianjing.APP.utils;

/**
 * Java rejects a class implementing an interface declared inside itself (cyclic inheritance), so
 * Callback is declared in TestCallbackBase and inherited: TestCallback.Callback names it, and
 * LeanUtils holds a TestCallback as one.
 */
public class TestCallback implements TestCallbackBase, TestCallbackBase.Callback {
}

interface TestCallbackBase {
    /**
     * This is empty, so TestCallback satisfies it without implementing anything.
     */
    interface Callback {
    }
}
