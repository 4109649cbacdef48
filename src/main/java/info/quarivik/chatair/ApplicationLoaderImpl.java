/*
 * Gives the application loader a fixed application id and a fixed flavor string by overriding its
 * two hook methods.
 */
package info.quarivik.chatair;

import org.telegram.messenger.ApplicationLoader;

public class ApplicationLoaderImpl extends ApplicationLoader {

    @Override
    protected String onGetApplicationId() {
        return "info.quarivik.chatair";
    }

    @Override
    protected String onGetFlavor() {
        return "afat";
    }
}
