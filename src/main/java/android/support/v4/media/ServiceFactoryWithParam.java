package android.support.v4.media;

/**
 * Shared step of the app (R8 outlined it; same step as ServiceCallSteps.startDate).
 */
public final class ServiceFactoryWithParam {

    public static StringBuilder newBuilderWithPrefix(int value, String text) {
        return new StringBuilder().append(value).append(text);
    }
}
