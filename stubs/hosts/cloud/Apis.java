/*
 * Stand-in for the app's cloud server (see CloudServer): the list of its endpoint groups.
 */
package cloud;

/**
 * The endpoint groups of the cloud server stand-in, one class a job area; each registers its paths
 * (and may merge its own seed file into the state).
 */
final class Apis {

    private Apis() {
    }

    static void registerAll(CloudServer server) {
        StartApi.register(server);
        RoomsApi.register(server);
        BleApi.register(server);
        BindingApi.register(server);
        KeysApi.register(server);
        SettingsApi.register(server);
        RouterApi.register(server);
    }
}
