// Part of the catalog API stand-in: the catalogue and content routes (areas, classifies, scenes, products,
// image texts, home, stores, brand stories, version), answered from the store in the shapes the app parses.
package catalogapi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static catalogapi.CatalogApiServer.route;
import static catalogapi.Store.items;
import static catalogapi.Store.page;

final class ContentRoutes {

    static void register() {
        // areas: provinces have parentId "0"
        route("XingluArea/provincial", r -> where("areas", "parentId", "0", "id", "name"));
        route("XingluArea/city", r -> where("areas", "parentId", r.param("id"), "id", "name"));
        route("XingluArea/district", r -> where("areas", "parentId", r.param("id"), "id", "name"));

        // home, guide pages, pops, banners
        route("XingluIndex/findIndex", r -> homeInfo());
        route("XingluIndex/GetBrandStory", r -> Store.object("home").get("xingluVideo"));
        route("XingluIndex/GetBuyLists", r -> mustBuy());
        route("XingluActivity/findOnlyAct", r -> Store.object("home").get("onlyAct"));
        route("XingluActivity/findOnlyPop", r -> Store.object("onlyPop"));
        route("XingluActivity/findOnlyPopByType", r -> Store.find("pops", "popType", r.param("type")));
        route("XingluAppPage/findAll", r -> Store.list("guidePages"));
        route("XingluAppPage/findOnly", r -> Store.list("guidePages").isEmpty() ? null : Store.list("guidePages").get(0));
        route("XingluBroadcasting/findAll", r -> shufflings());
        route("XingluBroadcasting/findAllNews", r -> all("banners", "id", "imgUrl", "broadCastingName", "describes", "imageTextId", "type"));
        route("XingluBroadcasting/findSuit", r -> seriesBanners(r.param("sceneId")));
        route("XingluMatch/findList", r -> pair("img_url", Store.object("home").getString("weekImg")));
        route("XingluMatch/findMatchList", r -> matches());
        route("XingluMenu/findMenuList", r -> Store.list("menus"));

        // classifies and scenes
        route("XingluClassify/findClassifyList", r -> pair("list", classifyTree()));
        route("XingluClassify/findClassify", ContentRoutes::findClassify);
        route("XingluClassify/findProClassifyList", r -> subClassifies());
        route("XingluClassify/findClassifyProListBySId", r -> classifyChoices(r.param("classifyId")));
        route("XingluScene/findSceneList", r -> all("scenes", "id", "sceneName"));
        route("XingluScene/findList", r -> page(scenePages(), r));
        route("XingluDressingRoom/findRoofList", r -> rooms());
        route("XingluStore/findStore", r -> pick(Store.find("stores", "id", r.param("id")),
                "storeName", "storeAddress", "storePhone", "describe", "content", "storeLongitude", "storeLatitude"));

        // product lists
        route("XingluProduct/findProductList", ContentRoutes::findProductList);
        route("XingluProduct/findListFromScene", r -> page(listGoDetails(sorted(products(r.param("classifyId"), r.param("sceneId")), r)), r));
        route("Product/findListFromClassify", ContentRoutes::findListFromClassify);
        route("XingluProduct/findListFromClassify", ContentRoutes::findListFromClassify);
        route("XingluProduct/findListFormMatch", r -> listGoDetails(matchProducts(Store.find("matches", "id", r.param("id")))));
        route("XingluProduct/findNewProducts", r -> newArrivals(r.param("sceneId")));
        route("XingluProduct/findMoreNewProducts", r -> newRecommend(r.param("sceneId")));
        route("Product/findProductForDressingRoom", r -> page(fittings(r.param("classifyId"), r.param("sceneId")), r));
        route("XingluProduct/findProductForDressingRoom", r -> page(fittings(r.param("classifyId"), r.param("sceneId")), r));
        route("XingluProductNew/findProductForDressingRoom", ContentRoutes::dressingRoom);

        // product details
        route("XingluProduct/findProductDetail", ContentRoutes::colourModels);
        route("XingluProduct/findProductIntroduce", ContentRoutes::introduce);
        route("XingluProduct/findPro", r -> collocations(locate(r.param("id"))));
        route("XingluProduct/findsizeChart", r -> pair("sizeChart", productField(r.param("id"), "sizeChart")));
        route("Product/findElementUpkeepByPId", r -> pair("elementHtml", productField(r.param("id"), "elementHtml")));
        route("XingluProduct/findElementUpkeepByPId", r -> pair("elementHtml", productField(r.param("id"), "elementHtml")));
        route("XingluProduct/findShoppingGuide", r -> Store.list("shoppingGuides"));
        route("XingluProductNew/findProductDetail", ContentRoutes::detailInfos);
        route("XingluProductNew/findProductIntroduce", ContentRoutes::bannerImages);
        route("XingluProductNew/findPro", ContentRoutes::collocationInfo);
        route("XingluProductNew/findProductImageText", r -> {
            JSONObject[] at = locate(r.param("barcode"), r.param("id"), r.param("colour"));
            return at == null ? null : pair("imageTexts", at[0].getString("imageText"));
        });

        // image texts: "1" evaluations, "2" fashion trends, "3" primps, "4" activities
        route("XingluImageText/getEvaluateList", r -> page(articles("1", "id", "imgUrl>imageUrl", "describes"), r));
        route("XingluImageText/backFashionTrendList", r -> page(articles("2", "id", "title", "describes", "updateDate", "imgUrl"), r));
        route("XingluImageText/backPrimpList", r -> page(articles("3", "id", "title", "describes", "updateDate", "imgUrl"), r));
        route("XingluImageText/getActivityList", r -> page(articles("4", "id", "title", "describes", "imgUrl>imageUrl", "imgUrl", "updateDate"), r));
        route("XingluImageText/newsList", ContentRoutes::newsList);
        route("XingluImageText/getEvaluateById", ContentRoutes::report);
        route("XingluImageText/getFashionTrendById", ContentRoutes::report);
        route("XingluImageText/getPrimpById", ContentRoutes::report);
        route("XingluImageText/getActivityById", ContentRoutes::report);
        route("XingluImageText/GetActivityId", r -> pick(Store.find("imageTexts", "id", r.param("id")), "title", "content"));
        route("XingluImageText/getBuyShowList", ContentRoutes::buyShows);
        route("XingluImageText/getBuyShowById", ContentRoutes::buyShow);
        route("ImageText/getBuyShowById", ContentRoutes::buyShow);
        route("XingluImageText/backShopList", r -> page(shops(), r));
        route("XingluImageText/getShopId", r -> pick(Store.find("stores", "id", r.param("id")),
                "storeName>title", "storeAddress>describes", "imgUrl", "content"));

        // brand stories, invitation, version, return express check
        route("XingluVideo/getBrandStoryList", r -> page(where("brandStories", "type", r.param("id"), "id", "image", "title", "remarks"), r));
        route("XingluVideo/getBrandStoryById", r -> pick(Store.find("brandStories", "id", r.param("id")),
                "title", "remarks", "videoImage", "videoUrl", "contect", "image", "url"));
        route("xingluShare/getPersonalMessage", ContentRoutes::invite);
        route("XingluVersion/updateVersion", r -> Store.object("version"));
    }

    // ---- shared helpers ----

    /** A copy of the given keys of o; "from>to" copies from under another name. Null for a null o. */
    private static JSONObject pick(JSONObject o, String... keys) {
        if (o == null) {
            return null;
        }
        JSONObject out = new JSONObject(true);
        for (String k : keys) {
            String[] ft = k.split(">");
            out.put(ft[ft.length - 1], o.get(ft[0]));
        }
        return out;
    }

    private static JSONObject pair(String key, Object value) {
        JSONObject o = new JSONObject(true);
        o.put(key, value);
        return o;
    }

    private static JSONArray all(String list, String... keys) {
        return where(list, null, null, keys);
    }

    /** The items of a list whose key equals value (all of them for a null key), picked to keys. */
    private static JSONArray where(String list, String key, String value, String... keys) {
        JSONArray out = new JSONArray();
        for (JSONObject o : items(Store.list(list))) {
            if (key == null || value.equals(o.getString(key))) {
                out.add(pick(o, keys));
            }
        }
        return out;
    }

    /** The id of the user a tokenName (or token) belongs to, or null. */
    private static String userId(CatalogApiServer.Request r) {
        String token = r.param("tokenName").isEmpty() ? r.param("token") : r.param("tokenName");
        JSONObject user = token.isEmpty() ? null : Store.find("users", "tokenName", token);
        return user == null ? null : user.getString("id");
    }

    /** Whether the user holds an entry for the target in "collections" or "praises". */
    private static boolean marked(String list, String userId, String targetId) {
        for (JSONObject o : items(Store.list(list))) {
            if (userId != null && userId.equals(o.getString("userId")) && targetId.equals(o.getString("targetId"))) {
                return true;
            }
        }
        return false;
    }

    // ---- catalogue ----

    private static JSONObject classify(String id) {
        return Store.find("classifies", "id", id);
    }

    private static List<JSONObject> childClassifies(String parentId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : items(Store.list("classifies"))) {
            if (parentId.equals(c.getString("parentId"))) {
                out.add(c);
            }
        }
        return out;
    }

    /** The products of a classify (or of its children) and a scene; an empty filter takes all. */
    private static List<JSONObject> products(String classifyId, String sceneId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : items(Store.list("products"))) {
            JSONObject c = classify(p.getString("classifyId"));
            boolean inClassify = classifyId.isEmpty() || classifyId.equals(p.getString("classifyId"))
                    || c != null && classifyId.equals(c.getString("parentId"));
            if (inClassify && (sceneId.isEmpty() || sceneId.equals(p.getString("sceneId")))) {
                out.add(p);
            }
        }
        return out;
    }

    /** Sorted by the "sales" or "price" parameter ("ASC" or "DESC"), else kept in order. */
    private static List<JSONObject> sorted(List<JSONObject> list, CatalogApiServer.Request r) {
        String key = !r.param("sales").isEmpty() ? "sales" : !r.param("price").isEmpty() ? "salesPrice" : null;
        if (key != null) {
            Comparator<JSONObject> by = Comparator.comparingDouble(p -> p.getDoubleValue(key));
            Collections.sort(list, "DESC".equalsIgnoreCase(r.param(key.equals("sales") ? "sales" : "price")) ? by.reversed() : by);
        }
        return list;
    }

    private static List<JSONObject> colours(JSONObject p) {
        return items(p.getJSONArray("colours"));
    }

    private static List<JSONObject> sizes(JSONObject colour) {
        return items(colour.getJSONArray("sizes"));
    }

    /** The colour of p with this id, else its first colour. */
    private static JSONObject colour(JSONObject p, String colourId) {
        for (JSONObject c : colours(p)) {
            if (c.getString("id").equals(colourId)) {
                return c;
            }
        }
        return colours(p).get(0);
    }

    /**
     * Finds {product, colour, size} by the first key that names something: a barcode, a size (attr) id,
     * a colour id or a product id. Colour and size are null where the key does not fix them.
     */
    private static JSONObject[] locate(String... keys) {
        for (String key : keys) {
            if (key == null || key.isEmpty()) {
                continue;
            }
            for (JSONObject p : items(Store.list("products"))) {
                if (key.equals(p.getString("id"))) {
                    return new JSONObject[]{p, null, null};
                }
                for (JSONObject c : colours(p)) {
                    if (key.equals(c.getString("id"))) {
                        return new JSONObject[]{p, c, null};
                    }
                    for (JSONObject s : sizes(c)) {
                        if (key.equals(s.getString("id")) || key.equals(s.getString("barcode"))) {
                            return new JSONObject[]{p, c, s};
                        }
                    }
                }
            }
        }
        return null;
    }

    private static String productField(String id, String key) {
        JSONObject[] at = locate(id);
        return at == null ? "" : at[0].getString(key);
    }

    /** A product's colour as a list entry (GoodsListModel); type "2" shows the model picture. */
    private static JSONObject goodsItem(JSONObject p, JSONObject c, String type) {
        JSONObject first = sizes(c).get(0);
        JSONObject o = new JSONObject(true);
        o.put("id", first.getString("id"));
        o.put("productId", p.getString("id"));
        o.put("colourId", c.getString("id"));
        o.put("barCode", first.getString("barcode"));
        o.put("productName", p.getString("productName"));
        o.put("price", p.getString("salesPrice"));
        o.put("imageUrl", c.getString("2".equals(type) ? "modelImg" : "imageUrl"));
        return o;
    }

    private static JSONArray listGoDetails(List<JSONObject> products) {
        JSONArray out = new JSONArray();
        for (JSONObject p : products) {
            JSONObject c = colours(p).get(0);
            JSONObject o = pair("id", p.getString("id"));
            o.put("colourId", c.getString("id"));
            o.put("barCode", sizes(c).get(0).getString("barcode"));
            out.add(o);
        }
        return out;
    }

    private static Object findProductList(CatalogApiServer.Request r) {
        JSONArray list = new JSONArray();
        for (JSONObject p : sorted(products(r.param("classifyId"), r.param("sceneId")), r)) {
            list.add(goodsItem(p, colours(p).get(0), r.param("type")));
        }
        JSONArray page = page(list, r);
        if (!"1".equals(r.param("isNewEdition"))) {
            return page;
        }
        // the first page of the new goods list also carries the classify's header picture
        JSONObject c = classify(r.param("classifyId"));
        JSONObject info = pair("productLists", page);
        info.put("bar_imageUrl", c == null ? "" : c.getString("imageUrl"));
        return info;
    }

    private static Object findListFromClassify(CatalogApiServer.Request r) {
        return page(listGoDetails(sorted(products(r.param("classifyId"), ""), r)), r);
    }

    private static List<JSONObject> matchProducts(JSONObject match) {
        List<JSONObject> out = new ArrayList<>();
        if (match != null) {
            for (Object id : match.getJSONArray("productIds")) {
                out.add(Store.find("products", "id", id));
            }
        }
        return out;
    }

    private static JSONArray matches() {
        JSONArray out = new JSONArray();
        for (JSONObject m : items(Store.list("matches"))) {
            JSONObject o = pick(m, "id", "title", "describes", "imgUrl", "week");
            JSONArray pros = new JSONArray();
            for (JSONObject p : matchProducts(m)) {
                pros.add(goodsItem(p, colours(p).get(0), "1"));
            }
            o.put("pros", pros);
            out.add(o);
        }
        return out;
    }

    private static JSONObject newArrivals(String sceneId) {
        JSONArray attrs = new JSONArray();
        for (JSONObject p : products("", sceneId)) {
            if (p.getBooleanValue("isNew")) {
                JSONObject c = colours(p).get(0);
                JSONObject o = pair("productImg", c.getString("imageUrl"));
                o.put("salesPrice", p.getString("salesPrice"));
                o.put("barcode", sizes(c).get(0).getString("barcode"));
                attrs.add(o);
            }
        }
        JSONObject info = pair("title", "新品上架");
        info.put("readMoreId", sceneId);
        info.put("xingluProductAttrs", attrs);
        return info;
    }

    private static JSONObject newRecommend(String sceneId) {
        JSONObject scene = Store.find("scenes", "id", sceneId);
        JSONArray items = new JSONArray();
        for (JSONObject p : products("", sceneId)) {
            if (p.getBooleanValue("isNew")) {
                JSONObject c = colours(p).get(0);
                JSONObject o = pair("images", c.getJSONArray("images"));
                o.put("productName", p.getString("productName"));
                o.put("price", p.getString("salesPrice"));
                o.put("newProductMessage", items(p.getJSONArray("introduce")).get(0).getString("content"));
                o.put("seeMore", "查看详情");
                o.put("barcode", sizes(c).get(0).getString("barcode"));
                items.add(o);
            }
        }
        JSONObject info = pair("topImage", scene == null ? "" : scene.getString("sceneImage"));
        info.put("reponseProductMessages", items);
        return info;
    }

    private static JSONObject mustBuy() {
        JSONObject src = Store.object("mustBuy");
        JSONArray items = new JSONArray();
        for (JSONObject m : items(src.getJSONArray("items"))) {
            JSONObject p = Store.find("products", "id", m.getString("productId"));
            JSONObject c = colours(p).get(0);
            JSONObject o = pick(m, "title");
            o.put("productName", p.getString("productName"));
            o.put("productImage", c.getString("imageUrl"));
            o.put("salePrice", p.getString("salesPrice"));
            o.put("barcode", sizes(c).get(0).getString("barcode"));
            o.putAll(pick(m, "videoImage", "videoUrl", "images"));
            items.add(o);
        }
        JSONObject info = pair("topImage", src.getString("topImage"));
        info.put("reponseBuyListTemps", items);
        return info;
    }

    // ---- classifies, scenes, fitting room ----

    private static JSONObject clothesInfo(JSONObject parent) {
        JSONArray list = new JSONArray();
        for (JSONObject c : childClassifies(parent.getString("id"))) {
            list.add(pick(c, "id", "name>productName", "imageUrl", "parentId>byClassifyId"));
        }
        JSONObject o = pair("imageUrl", parent.getString("imageUrl"));
        o.put("list", list);
        return o;
    }

    /** typeId 1-3: the mall's clothes, shoes, accessories; 4 bargains; 5 shops; 6 all three for a series. */
    private static Object findClassify(CatalogApiServer.Request r) {
        String typeId = r.param("typeId");
        JSONArray out = new JSONArray();
        for (JSONObject parent : childClassifies("0")) {
            if (typeId.equals(parent.getString("typeId")) || "6".equals(typeId)) {
                out.add(clothesInfo(parent));
            } else if ("4".equals(typeId)) {
                JSONArray list = new JSONArray();
                for (JSONObject p : products(parent.getString("id"), "")) {
                    if ("2".equals(p.getString("isPrivilege"))) {
                        JSONObject c = colours(p).get(0);
                        JSONObject o = pick(p, "productName", "salesPrice");
                        o.put("imageUrl", c.getString("imageUrl"));
                        o.put("barcode", sizes(c).get(0).getString("barcode"));
                        list.add(o);
                    }
                }
                if (!list.isEmpty()) {
                    JSONObject info = pick(parent, "id>type", "imageUrl");
                    info.put("list", list);
                    out.add(info);
                }
            }
        }
        if ("5".equals(typeId)) {
            for (JSONObject s : items(Store.list("stores"))) {
                JSONObject o = pick(s, "id", "imgUrl", "storeName", "storePhone", "storeAddress");
                o.put("storeDistance", distance(s, r.param("storeLongitude"), r.param("storeLatitude")));
                out.add(o);
            }
        }
        return out;
    }

    /** Kilometres from the given point to a store, one decimal; "" without a point. */
    private static String distance(JSONObject store, String lng, String lat) {
        try {
            double la1 = Math.toRadians(Double.parseDouble(lat));
            double la2 = Math.toRadians(store.getDoubleValue("storeLatitude"));
            double dl = Math.toRadians(store.getDoubleValue("storeLongitude") - Double.parseDouble(lng));
            double a = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dl / 2), 2);
            return String.format("%.1f", 2 * 6371 * Math.asin(Math.sqrt(a)));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    private static JSONArray classifyTree() {
        JSONArray out = new JSONArray();
        for (JSONObject parent : childClassifies("0")) {
            JSONArray list = new JSONArray();
            for (JSONObject c : childClassifies(parent.getString("id"))) {
                list.add(pick(c, "id", "name"));
            }
            JSONObject o = pick(parent, "name", "logo");
            o.put("list", list);
            out.add(o);
        }
        return out;
    }

    private static JSONArray subClassifies() {
        JSONArray out = new JSONArray();
        for (JSONObject c : items(Store.list("classifies"))) {
            if (!"0".equals(c.getString("parentId"))) {
                out.add(pick(c, "id", "name"));
            }
        }
        return out;
    }

    /** The goods list's classify choices: "全部" of the top classify, then its children. */
    private static JSONArray classifyChoices(String classifyId) {
        JSONArray out = new JSONArray();
        JSONObject c = classify(classifyId);
        if (c == null) {
            for (JSONObject parent : childClassifies("0")) {
                out.add(pick(parent, "id", "name", "id>byClassifyId"));
            }
            return out;
        }
        JSONObject parent = "0".equals(c.getString("parentId")) ? c : classify(c.getString("parentId"));
        JSONObject all = pick(parent, "id", "id>byClassifyId");
        all.put("name", "全部");
        out.add(all);
        for (JSONObject child : childClassifies(parent.getString("id"))) {
            out.add(pick(child, "id", "name", "parentId>byClassifyId"));
        }
        return out;
    }

    /** The children classifies that hold products of the scene (only tops and bottoms when fitting). */
    private static JSONArray sceneClassifies(String sceneId, boolean fitting) {
        JSONArray out = new JSONArray();
        for (JSONObject c : items(Store.list("classifies"))) {
            for (JSONObject p : products(c.getString("id"), sceneId)) {
                if (!"0".equals(c.getString("parentId")) && (!fitting || !"3".equals(p.getString("type")))) {
                    out.add(pick(c, "id", "name"));
                    break;
                }
            }
        }
        return out;
    }

    private static List<JSONObject> scenePages() {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject s : items(Store.list("scenes"))) {
            JSONObject o = pick(s, "id", "sceneName", "sceneEname", "sceneImage");
            o.put("list", sceneClassifies(s.getString("id"), false));
            out.add(o);
        }
        return out;
    }

    private static JSONArray rooms() {
        JSONArray out = new JSONArray();
        for (JSONObject s : items(Store.list("scenes"))) {
            JSONObject o = pick(s, "id>sceneId", "sceneName", "modelUrl");
            o.put("classify", sceneClassifies(s.getString("id"), true));
            out.add(o);
        }
        return out;
    }

    /** A product colour as a fitting-room item: type "1" tops, "2" bottoms. */
    private static JSONObject fitting(JSONObject p, JSONObject c) {
        JSONObject o = pair("id", sizes(c).get(0).getString("id"));
        o.put("productId", p.getString("id"));
        o.put("colourId", c.getString("id"));
        o.put("type", p.getString("type"));
        o.put("thumbnailImg", c.getString("imageUrl"));
        o.put("modelImg", c.getString("modelImg"));
        return o;
    }

    private static List<JSONObject> fittings(String classifyId, String sceneId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : products(classifyId, sceneId)) {
            if (!"3".equals(p.getString("type"))) {
                for (JSONObject c : colours(p)) {
                    out.add(fitting(p, c));
                }
            }
        }
        return out;
    }

    private static Object dressingRoom(CatalogApiServer.Request r) {
        JSONArray checked = new JSONArray();
        JSONObject[] at = locate(r.param("attrId"));
        if (at != null && !"3".equals(at[0].getString("type"))) {
            checked.add(fitting(at[0], at[1] != null ? at[1] : colours(at[0]).get(0)));
        }
        JSONObject info = pair("checkLists", checked);
        info.put("roomLists", page(fittings(r.param("classifyId"), r.param("sceneId")), r));
        info.put("dressiongRooms", rooms());
        return info;
    }

    // ---- product details ----

    /** The old detail page: one entry per colour with its sizes; minimum marks the first size. */
    private static Object colourModels(CatalogApiServer.Request r) {
        JSONObject[] at = locate(r.param("barcode"), r.param("id"), r.param("colour"));
        if (at == null) {
            return null;
        }
        boolean collected = marked("collections", userId(r), at[0].getString("id"));
        JSONArray out = new JSONArray();
        for (JSONObject c : colours(at[0])) {
            JSONObject o = pick(at[0], "id>productId", "productName");
            o.put("colour", c.getString("id"));
            o.put("imageUrl", c.getString("imageUrl"));
            o.put("isCollect", collected);
            JSONArray size = new JSONArray();
            for (JSONObject s : sizes(c)) {
                JSONObject so = pick(s, "id", "size");
                so.putAll(pick(at[0], "salesPrice", "tagPrice"));
                so.put("minimum", size.isEmpty());
                size.add(so);
            }
            o.put("size", size);
            out.add(o);
        }
        return out;
    }

    /** The new detail page: one entry per colour; checkBarcode names the size asked for. */
    private static Object detailInfos(CatalogApiServer.Request r) {
        JSONObject[] at = locate(r.param("barcode"), r.param("id"), r.param("colour"));
        if (at == null) {
            return null;
        }
        JSONObject p = at[0];
        boolean collected = marked("collections", userId(r), p.getString("id"));
        JSONArray out = new JSONArray();
        for (JSONObject c : colours(p)) {
            JSONObject o = pick(p, "id>productId", "productName", "productNo", "sceneId", "classifyId", "type");
            o.put("colour", c.getString("id"));
            o.put("imageUrl", c.getString("imageUrl"));
            o.put("isCollect", collected);
            o.put("checkBarcode", at[2] == null ? "" : at[2].getString("barcode"));
            JSONArray size = new JSONArray();
            for (JSONObject s : sizes(c)) {
                JSONObject so = pick(s, "id", "size", "barcode");
                so.put("productId", p.getString("id"));
                so.put("colour", c.getString("id"));
                so.putAll(pick(p, "salesPrice", "tagPrice", "isPrivilege", "privilegePrice"));
                so.put("minimum", s.getString("stock"));
                size.add(so);
            }
            o.put("size", size);
            out.add(o);
        }
        return out;
    }

    /** The old detail page's introduction: the colour's pictures, then the product's texts and videos. */
    private static Object introduce(CatalogApiServer.Request r) {
        JSONObject[] at = locate(r.param("id"));
        if (at == null) {
            return null;
        }
        JSONArray out = new JSONArray();
        for (Object image : colour(at[0], r.param("colourId")).getJSONArray("images")) {
            JSONObject o = pair("type", "1");
            o.put("content", "");
            o.put("imageUrl", image);
            o.put("videoUrl", "");
            out.add(o);
        }
        out.addAll(at[0].getJSONArray("introduce"));
        return out;
    }

    private static Object bannerImages(CatalogApiServer.Request r) {
        JSONObject[] at = locate(r.param("id"));
        if (at == null) {
            return null;
        }
        JSONArray out = new JSONArray();
        for (Object image : colour(at[0], r.param("colourId")).getJSONArray("images")) {
            out.add(pair("imgUrl", image));
        }
        return out;
    }

    /** The products that go with this one (ProductCollocationModel / CollocationInfo). */
    private static JSONArray collocations(JSONObject[] at) {
        JSONArray out = new JSONArray();
        if (at != null) {
            for (Object id : at[0].getJSONArray("matchIds")) {
                JSONObject p = Store.find("products", "id", id);
                out.add(goodsItem(p, colours(p).get(0), "1"));
            }
        }
        return out;
    }

    private static Object collocationInfo(CatalogApiServer.Request r) {
        JSONObject[] at = locate(r.param("barcode"), r.param("id"), r.param("colour"));
        if (at == null) {
            return null;
        }
        JSONObject c = at[1] != null ? at[1] : colour(at[0], r.param("colour"));
        JSONObject info = pair("topImage", c.getString("modelImg"));
        info.put("responsePro", collocations(at));
        return info;
    }

    // ---- image texts and buyers' shows ----

    private static JSONArray articles(String type, String... keys) {
        return where("imageTexts", "type", type, keys);
    }

    /** newsList types: 5 fashion trends, 10 primps, 11 activities. */
    private static Object newsList(CatalogApiServer.Request r) {
        String type = r.param("type");
        if ("11".equals(type)) {
            return page(articles("4", "id", "title", "describes", "imgUrl>imageUrl", "imgUrl", "updateDate"), r);
        }
        return page(articles("5".equals(type) ? "2" : "10".equals(type) ? "3" : "", "id", "title", "describes", "updateDate", "imgUrl"), r);
    }

    /** One image text (TestReportModel) with the user's praise and collect flags. */
    private static Object report(CatalogApiServer.Request r) {
        JSONObject a = Store.find("imageTexts", "id", r.param("id"));
        if (a == null) {
            return null;
        }
        String user = userId(r);
        JSONObject o = pick(a, "title", "content", "imgUrl>imageUrl");
        o.put("isCollect", marked("collections", user, a.getString("id")));
        o.put("isPraise", marked("praises", user, a.getString("id")));
        return o;
    }

    /** The seeded praise count plus the praises given here. */
    private static String praiseNum(JSONObject show) {
        int n = show.getIntValue("praiseNum");
        for (JSONObject o : items(Store.list("praises"))) {
            if (show.getString("id").equals(o.getString("targetId"))) {
                n++;
            }
        }
        return String.valueOf(n);
    }

    /** Buyers' shows, newest first. */
    private static Object buyShows(CatalogApiServer.Request r) {
        String user = userId(r);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject s : items(Store.list("buyerShows"))) {
            JSONObject image = items(s.getJSONArray("images")).get(0);
            JSONObject o = pick(s, "id", "title");
            o.putAll(pick(image, "imgUrl>imageUrl", "imgWidth", "imgHeight"));
            o.put("praiseNum", praiseNum(s));
            o.put("isPraise", marked("praises", user, s.getString("id")));
            out.add(0, o);
        }
        return page(out, r);
    }

    private static Object buyShow(CatalogApiServer.Request r) {
        JSONObject s = Store.find("buyerShows", "id", r.param("id"));
        if (s == null) {
            return null;
        }
        JSONObject o = pick(s, "title", "images>imageList");
        o.put("isPraise", marked("praises", userId(r), s.getString("id")));
        return o;
    }

    private static List<JSONObject> shops() {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject s : items(Store.list("stores"))) {
            out.add(pick(s, "storeName>title", "storeAddress>describes", "imgUrl"));
        }
        return out;
    }

    // ---- home ----

    private static JSONObject homeInfo() {
        JSONObject info = pick(Store.object("home"), "newsActivity", "xingluMatch", "mustBuyList", "xingluVideo");
        JSONArray classifies = new JSONArray();
        for (JSONObject c : childClassifies("0")) {
            classifies.add(pick(c, "id", "name>classifyName", "logo"));
        }
        info.put("classifies", classifies);
        info.put("xingluScenes", all("scenes", "id", "sceneName", "sceneEname", "sceneImage>sceneUrl"));
        return info;
    }

    /** Banners with the suits they open (ShufflingModel). */
    private static JSONArray shufflings() {
        JSONArray out = new JSONArray();
        for (JSONObject b : items(Store.list("banners"))) {
            JSONObject o = pick(b, "id", "imgUrl", "broadCastingName", "describes", "imageTextId", "type");
            JSONArray suits = new JSONArray();
            for (Object id : b.getJSONArray("suitIds")) {
                JSONObject suit = Store.find("suits", "id", id);
                JSONObject so = pick(suit, "suitName", "imgUrl");
                JSONArray pro = new JSONArray();
                for (JSONObject h : items(suit.getJSONArray("pro"))) {
                    pro.add(pick(h, "productId>id", "colourId", "hotspotX", "hotspotY", "hotspotName"));
                }
                so.put("pro", pro);
                suits.add(so);
            }
            o.put("suits", suits);
            out.add(o);
        }
        return out;
    }

    /** A series' suits with their hotspots; attrId is the first size of the hotspot's colour. */
    private static JSONArray seriesBanners(String sceneId) {
        JSONArray out = new JSONArray();
        for (JSONObject suit : items(Store.list("suits"))) {
            if (sceneId.isEmpty() || sceneId.equals(suit.getString("sceneId"))) {
                JSONObject o = pick(suit, "suitName", "imgUrl", "imgWidth", "imgHeight");
                JSONArray pro = new JSONArray();
                for (JSONObject h : items(suit.getJSONArray("pro"))) {
                    JSONObject ho = pick(h, "productId>id", "hotspotName", "hotspotX", "hotspotY", "colourId");
                    JSONObject[] at = locate(h.getString("colourId"));
                    ho.put("attrId", sizes(at[1]).get(0).getString("id"));
                    pro.add(ho);
                }
                o.put("pro", pro);
                out.add(o);
            }
        }
        return out;
    }

    // ---- invitation, express check ----

    private static Object invite(CatalogApiServer.Request r) {
        String token = r.param("tokenName");
        JSONObject user = token.isEmpty() ? null : Store.find("users", "tokenName", token);
        if (user == null) {
            user = Store.find("users", "id", r.param("id"));
        }
        if (user == null) {
            return null;
        }
        // a user's own invitation code is "XL" and the user id
        JSONObject info = new JSONObject(true);
        info.putAll(Store.object("invite"));
        info.put("inviteCode", "XL" + user.getString("id"));
        return info;
    }
}
