// Part of the catalog API stand-in: registers every area's routes.
package catalogapi;

final class Routes {
    static void registerAll() {
        ContentRoutes.register();
        ShopRoutes.register();
    }
}
