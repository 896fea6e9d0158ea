/*
 * Translates short string codes into price values between 0.1 and 100 through a fixed lookup
 * table. The table lives in a static map that is filled once, on the first call to getInstance,
 * inside a lock on the class, before the single instance is published through a volatile field.
 * Callers must obtain the instance before looking up a price, because getPrice reads the shared
 * map directly and the map only exists once putData has run. After filling, nothing in this class
 * writes to the map again, so later lookups only read it. An unknown code gives null rather than a
 * default price.
 */
package com.minovex.adsdk.mediation.aps;

import com.minovex.adsdk.common.util.LogUtil;

import java.util.HashMap;

/**
 * Package-private, so only code in the same package can reach the singleton. It has no instance
 * state: every instance method reads the static map.
 */
class PricePointMapping {

    /**
     * Shared by the class as a whole and written only by putData. It stays null until the first
     * getInstance call, so getPrice is usable only through an instance obtained from getInstance.
     */
    private static HashMap<String, Double> hashMap;
    /**
     * The volatile write of this field comes after putData in the same thread. Under the Java
     * memory model, any thread that later reads a non-null value here, even without taking the
     * lock, also sees the map entries written before it.
     */
    static volatile PricePointMapping instance;

    /**
     * Tag passed to LogUtil for the timing message written at the end of putData.
     */
    static final String TAG = "ADSDK_APS_PricePointMapping";

    /**
     * Lazily builds the table and the singleton on first use and returns the same object on every
     * later call. The first call pays the cost of filling the whole table while holding the class
     * lock; calls after that return without locking.
     */
    public static PricePointMapping getInstance() {

        // Unlocked fast path. Once instance is set, callers return here and never enter the
        // synchronized block.
        if (instance == null) {
            // Only one thread at a time may run the initialisation below, so two threads arriving
            // together cannot both fill the map or create two instances.
            synchronized (PricePointMapping.class) {
                // Rechecked under the lock because another thread may have finished initialisation
                // while this one was waiting. Without this check a waiting thread would refill the
                // map and replace the instance.
                if (instance == null) {
                    // The table is filled before the object is published, and both steps happen
                    // inside the same locked block.
                    putData();
                    // Assigned only after putData returns, so a non-null instance always means the
                    // map is complete. Swapping these two lines would let another thread see the
                    // instance while the map is still null or partly filled.
                    instance = new PricePointMapping();
                }
            }
        }

        // Non-null on every path: either the field was already set, or this thread or the one it
        // waited for has just set it.
        return instance;
    }

    /**
     * Fills the shared map with every code-to-price pair. It is called only from the locked block
     * in getInstance, which keeps it to a single run in practice. A second run would reuse the
     * existing map and put the same keys again, leaving the same mappings.
     */
    private static void putData() {
        // Creates the map on first use and keeps an existing one, so repeated calls add to the
        // same map instead of discarding it.
        if (hashMap == null) {
            hashMap = new HashMap<>();
        }

        // Wall-clock start, used only to report how long the 441 put calls below take.
        long start = System.currentTimeMillis();

        // First band, from 0.1 to 0.99 in steps of 0.01: 90 codes, one per hundredth. Each literal
        // is a double, so values such as 0.1 are the nearest binary double rather than exact
        // decimals.
        hashMap.put("e0d1c0", 0.1d);
        hashMap.put("1dix2bk", 0.11d);
        hashMap.put("mw01kw", 0.12d);
        hashMap.put("1mek2kg", 0.13d);
        hashMap.put("54q134", 0.14d);
        hashMap.put("14na22o", 0.15d);
        hashMap.put("tjqark", 0.16d);
        hashMap.put("1t2abr4", 0.17d);
        hashMap.put("bsga9s", 0.18d);
        hashMap.put("1bb0b9c", 0.19d);
        hashMap.put("ko3aio", 0.2d);
        hashMap.put("1k6nbi8", 0.21d);
        hashMap.put("2wta0w", 0.22d);
        hashMap.put("12fdb0g", 0.23d);
        hashMap.put("xzjsw0", 0.24d);
        hashMap.put("1xi3tvk", 0.25d);
        hashMap.put("g89se8", 0.26d);
        hashMap.put("1fqttds", 0.27d);
        hashMap.put("p3wsn4", 0.28d);
        hashMap.put("1omgtmo", 0.29d);
        hashMap.put("7cms5c", 0.3d);
        hashMap.put("16v6t4w", 0.31d);
        hashMap.put("sfrx8g", 0.32d);
        hashMap.put("1ryby80", 0.33d);
        hashMap.put("aohwqo", 0.34d);
        hashMap.put("1a71xq8", 0.35d);
        hashMap.put("jk4wzk", 0.36d);
        hashMap.put("1j2oxz4", 0.37d);
        hashMap.put("1suwhs", 0.38d);
        hashMap.put("11bexhc", 0.39d);
        hashMap.put("wvlfcw", 0.4d);
        hashMap.put("1we5gcg", 0.41d);
        hashMap.put("f4bev4", 0.42d);
        hashMap.put("1emvfuo", 0.43d);
        hashMap.put("nzyf40", 0.44d);
        hashMap.put("1niig3k", 0.45d);
        hashMap.put("68oem8", 0.46d);
        hashMap.put("15r8fls", 0.47d);
        hashMap.put("unooao", 0.48d);
        hashMap.put("1u68pa8", 0.49d);
        hashMap.put("cwensw", 0.5d);
        hashMap.put("1ceyosg", 0.51d);
        hashMap.put("ls1o1s", 0.52d);
        hashMap.put("1lalp1c", 0.53d);
        hashMap.put("40rnk0", 0.54d);
        hashMap.put("13jbojk", 0.55d);
        hashMap.put("z3i6f4", 0.56d);
        hashMap.put("1ym27eo", 0.57d);
        hashMap.put("hc85xc", 0.58d);
        hashMap.put("1gus6ww", 0.59d);
        hashMap.put("q7v668", 0.6d);
        hashMap.put("1pqf75s", 0.61d);
        hashMap.put("8gl5og", 0.62d);
        hashMap.put("17z56o0", 0.63d);
        hashMap.put("qrucxs", 0.64d);
        hashMap.put("1qaedxc", 0.65d);
        hashMap.put("90kcg0", 0.66d);
        hashMap.put("18j4dfk", 0.67d);
        hashMap.put("hw7cow", 0.68d);
        hashMap.put("1herdog", 0.69d);
        hashMap.put("4xc74", 0.7d);
        hashMap.put("znhd6o", 0.71d);
        hashMap.put("v7nv28", 0.72d);
        hashMap.put("1uq7w1s", 0.73d);
        hashMap.put("dgdukg", 0.74d);
        hashMap.put("1cyxvk0", 0.75d);
        hashMap.put("mc0utc", 0.76d);
        hashMap.put("1lukvsw", 0.77d);
        hashMap.put("4kqubk", 0.78d);
        hashMap.put("143avb4", 0.79d);
        hashMap.put("szr400", 0.8d);
        hashMap.put("1sib4zk", 0.81d);
        hashMap.put("b8h3i8", 0.82d);
        hashMap.put("1ar14hs", 0.83d);
        hashMap.put("k443r4", 0.84d);
        hashMap.put("1jmo4qo", 0.85d);
        hashMap.put("2cu39c", 0.86d);
        hashMap.put("11ve48w", 0.87d);
        hashMap.put("xfkm4g", 0.88d);
        hashMap.put("1wy4n40", 0.89d);
        hashMap.put("foalmo", 0.9d);
        hashMap.put("1f6umm8", 0.91d);
        hashMap.put("ojxlvk", 0.92d);
        hashMap.put("1o2hmv4", 0.93d);
        hashMap.put("6snlds", 0.94d);
        hashMap.put("16b7mdc", 0.95d);
        hashMap.put("rvsqgw", 0.96d);
        hashMap.put("1recrgg", 0.97d);
        hashMap.put("a4ipz4", 0.98d);
        hashMap.put("19n2qyo", 0.99d);
        // Second band, from 1.0 to 19.9 in steps of 0.1: 190 codes. For example, the code on this
        // line maps to 1.0, and getPrice with that exact string returns 1.0.
        hashMap.put("j05q80", 1d);
        hashMap.put("5op7uo", 1.1d);
        hashMap.put("yjiznk", 1.2d);
        hashMap.put("9uj4lc", 1.3d);
        hashMap.put("n5zmyo", 1.4d);
        hashMap.put("36sveo", 1.5d);
        hashMap.put("sprim8", 1.6d);
        hashMap.put("feb08w", 1.7d);
        hashMap.put("m219fk", 1.8d);
        hashMap.put("8qkr28", 1.9d);
        hashMap.put("vhngg0", 2d);
        hashMap.put("bigow0", 2.1d);
        hashMap.put("otx79c", 2.2d);
        hashMap.put("1ivb40", 2.3d);
        hashMap.put("udp2ww", 2.4d);
        hashMap.put("h28kjk", 2.5d);
        hashMap.put("il6c5c", 2.6d);
        hashMap.put("59pts0", 2.7d);
        hashMap.put("y4jlkw", 2.8d);
        hashMap.put("athpfk", 2.9d);
        hashMap.put("o4y7sw", 3d);
        hashMap.put("45rg8w", 3.1d);
        hashMap.put("qwu5mo", 3.2d);
        hashMap.put("dldn9c", 3.3d);
        hashMap.put("k93wg0", 3.4d);
        hashMap.put("6xne2o", 3.5d);
        hashMap.put("wgm1a8", 3.6d);
        hashMap.put("chf9q8", 3.7d);
        hashMap.put("psvs3k", 3.8d);
        hashMap.put("13vx1c", 3.9d);
        hashMap.put("typou8", 4d);
        hashMap.put("gn96gw", 4.1d);
        hashMap.put("jz4b28", 4.2d);
        hashMap.put("6nnsow", 4.3d);
        hashMap.put("zihkhs", 4.4d);
        hashMap.put("9fjqio", 4.5d);
        hashMap.put("mr08w0", 4.6d);
        hashMap.put("2rthc0", 4.7d);
        hashMap.put("sas4jk", 4.8d);
        hashMap.put("ezbm68", 4.9d);
        hashMap.put("ln1vcw", 5d);
        hashMap.put("8blczk", 5.1d);
        hashMap.put("vp55hc", 5.2d);
        hashMap.put("bpydxc", 5.3d);
        hashMap.put("p1ewao", 5.4d);
        hashMap.put("1qd05c", 5.5d);
        hashMap.put("ul6ry8", 5.6d);
        hashMap.put("h9q9kw", 5.7d);
        hashMap.put("htpgcg", 5.8d);
        hashMap.put("4i8xz4", 5.9d);
        hashMap.put("xd2ps0", 6d);
        hashMap.put("a20tmo", 6.1d);
        hashMap.put("ndhc00", 6.2d);
        hashMap.put("3eakg0", 6.3d);
        hashMap.put("rjb8qo", 6.4d);
        hashMap.put("e7uqdc", 6.5d);
        hashMap.put("kvkzk0", 6.6d);
        hashMap.put("7k4h6o", 6.7d);
        hashMap.put("x334e8", 6.8d);
        hashMap.put("d3wcu8", 6.9d);
        hashMap.put("qfcv7k", 7d);
        hashMap.put("cf18g", 7.1d);
        hashMap.put("t78t1c", 7.2d);
        hashMap.put("fvsao0", 7.3d);
        hashMap.put("j7nf9c", 7.4d);
        hashMap.put("5w6ww0", 7.5d);
        hashMap.put("yr0oow", 7.6d);
        hashMap.put("9n1fk0", 7.7d);
        hashMap.put("myhxxc", 7.8d);
        hashMap.put("2zb6dc", 7.9d);
        hashMap.put("si9tkw", 8d);
        hashMap.put("f6tb7k", 8.1d);
        hashMap.put("lujke8", 8.2d);
        hashMap.put("8j320w", 8.3d);
        hashMap.put("va5reo", 8.4d);
        hashMap.put("bayzuo", 8.5d);
        hashMap.put("omfi80", 8.6d);
        hashMap.put("1bdm2o", 8.7d);
        hashMap.put("u67dvk", 8.8d);
        hashMap.put("guqvi8", 8.9d);
        hashMap.put("iso16o", 9d);
        hashMap.put("5h7itc", 9.1d);
        hashMap.put("yc1am8", 9.2d);
        hashMap.put("b0zegw", 9.3d);
        hashMap.put("ocfwu8", 9.4d);
        hashMap.put("4d95a8", 9.5d);
        hashMap.put("r4buo0", 9.6d);
        hashMap.put("dsvcao", 9.7d);
        hashMap.put("kgllhc", 9.8d);
        hashMap.put("755340.0", 9.9d);
        hashMap.put("wo3qbk", 10d);
        hashMap.put("cowyrk", 10.1d);
        hashMap.put("q0dh4w", 10.2d);
        hashMap.put("nnksg", 10.3d);
        hashMap.put("tihclc", 10.4d);
        hashMap.put("g70u80", 10.5d);
        hashMap.put("jivytc", 10.6d);
        hashMap.put("67fgg0", 10.7d);
        hashMap.put("z2988w", 10.8d);
        hashMap.put("8zbe9s", 10.9d);
        hashMap.put("marwn4", 11d);
        hashMap.put("2bl534", 11.1d);
        hashMap.put("rujsao", 11.2d);
        hashMap.put("ej39xc", 11.3d);
        hashMap.put("l6tj40", 11.4d);
        hashMap.put("7vd0qo", 11.5d);
        hashMap.put("w0dp1c", 11.6d);
        hashMap.put("c16xhc", 11.7d);
        hashMap.put("pcnfuo", 11.8d);
        hashMap.put("21ljpc", 11.9d);
        hashMap.put("uwfbi8", 12d);
        hashMap.put("hkyt4w", 12.1d);
        hashMap.put("i4xzwg", 12.2d);
        hashMap.put("4thhj4", 12.3d);
        hashMap.put("xob9c0", 12.4d);
        hashMap.put("ad9d6o", 12.5d);
        hashMap.put("nopvk0", 12.6d);
        hashMap.put("3pj400", 12.7d);
        hashMap.put("rfke80", 12.8d);
        hashMap.put("e43vuo", 12.9d);
        hashMap.put("kru51c", 13d);
        hashMap.put("7gdmo0", 13.1d);
        hashMap.put("wzc9vk", 13.2d);
        hashMap.put("d05ibk", 13.3d);
        hashMap.put("qbm0ow", 13.4d);
        hashMap.put("8o6ps", 13.5d);
        hashMap.put("t3hyio", 13.6d);
        hashMap.put("fs1g5c", 13.7d);
        hashMap.put("j3wkqo", 13.8d);
        hashMap.put("5sg2dc", 13.9d);
        hashMap.put("yn9u68", 14d);
        hashMap.put("9y9z40", 14.1d);
        hashMap.put("n9qhhc", 14.2d);
        hashMap.put("3ajpxc", 14.3d);
        hashMap.put("stid4w", 14.4d);
        hashMap.put("fi1urk", 14.5d);
        hashMap.put("m5s3y8", 14.6d);
        hashMap.put("8ublkw", 14.7d);
        hashMap.put("vleayo", 14.8d);
        hashMap.put("bm7jeo", 14.9d);
        hashMap.put("oxo1s0", 15d);
        hashMap.put("1mm5mo", 15.1d);
        hashMap.put("uhfxfk", 15.2d);
        hashMap.put("h5zf28", 15.3d);
        hashMap.put("icfoxs", 15.4d);
        hashMap.put("50z6kg", 15.5d);
        hashMap.put("xvsydc", 15.6d);
        hashMap.put("akr280", 15.7d);
        hashMap.put("nw7klc", 15.8d);
        hashMap.put("3x0t1c", 15.9d);
        hashMap.put("qo3if4", 16d);
        hashMap.put("dcn01s", 16.1d);
        hashMap.put("k0d98g", 16.2d);
        hashMap.put("6owqv4", 16.3d);
        hashMap.put("w7ve2o", 16.4d);
        hashMap.put("c8omio", 16.5d);
        hashMap.put("pk54w0", 16.6d);
        hashMap.put("v59ts", 16.7d);
        hashMap.put("tpz1mo", 16.8d);
        hashMap.put("geij9c", 16.9d);
        hashMap.put("jqdnuo", 17d);
        hashMap.put("6ex5hc", 17.1d);
        hashMap.put("z9qxa8", 17.2d);
        hashMap.put("96t3b4", 17.3d);
        hashMap.put("mi9log", 17.4d);
        hashMap.put("2j2u4g", 17.5d);
        hashMap.put("s21hc0", 17.6d);
        hashMap.put("eqkyyo", 17.7d);
        hashMap.put("leb85c", 17.8d);
        hashMap.put("82ups0", 17.9d);
        hashMap.put("vsw000", 18d);
        hashMap.put("btp8g0", 18.1d);
        hashMap.put("p55qtc", 18.2d);
        hashMap.put("1u3uo0", 18.3d);
        hashMap.put("uoxmgw", 18.4d);
        hashMap.put("hdh43k", 18.5d);
        hashMap.put("hxgav4", 18.6d);
        hashMap.put("4lzshs", 18.7d);
        hashMap.put("xgtkao", 18.8d);
        hashMap.put("a5ro5c", 18.9d);
        hashMap.put("nh86io", 19d);
        hashMap.put("3i1eyo", 19.1d);
        hashMap.put("rn239c", 19.2d);
        hashMap.put("eblkw0", 19.3d);
        hashMap.put("kzbu2o", 19.4d);
        hashMap.put("7nvbpc", 19.5d);
        hashMap.put("x6tyww", 19.6d);
        hashMap.put("d7n7cw", 19.7d);
        hashMap.put("qj3pq8", 19.8d);
        hashMap.put("g5vr4", 19.9d);
        // Third band, from 20 to 100 in steps of 0.5: 161 codes, ending with 100 as the largest
        // value in the table. Prices between these half-unit steps, such as 20.25, have no entry
        // at all.
        hashMap.put("taznk0", 20d);
        hashMap.put("9jx24g", 20.5d);
        hashMap.put("lrf6yo", 21d);
        hashMap.put("1898n4", 21.5d);
        hashMap.put("y8wx6o", 22d);
        hashMap.put("dpqyv4", 22.5d);
        hashMap.put("px93pc", 23d);
        hashMap.put("6d1q80", 23.5d);
        hashMap.put("s0622o", 24d);
        hashMap.put("c6t79c", 24.5d);
        hashMap.put("iak9og", 25d);
        hashMap.put("3v5ds0", 25.5d);
        hashMap.put("wsh1xc", 26d);
        hashMap.put("fl6874", 26.5d);
        hashMap.put("n2v9j4", 27d);
        hashMap.put("8ngdmo", 27.5d);
        hashMap.put("uakphc", 28d);
        hashMap.put("aqdc00", 28.5d);
        hashMap.put("k5zj0g", 29d);
        hashMap.put("10rjls", 29.5d);
        hashMap.put("zfd728", 30d);
        hashMap.put("ew78qo", 30.5d);
        hashMap.put("p21dds", 31d);
        hashMap.put("4ivf28", 31.5d);
        hashMap.put("rjxpts", 32d);
        hashMap.put("d4itxc", 32.5d);
        hashMap.put("j89wcg", 33d);
        hashMap.put("2zxngg", 33.5d);
        hashMap.put("vas8hs", 34d);
        hashMap.put("gvdclc", 34.5d);
        hashMap.put("od2dxc", 35d);
        hashMap.put("75rk74", 35.5d);
        hashMap.put("tfcz5s", 36d);
        hashMap.put("8w70u8", 36.5d);
        hashMap.put("l3p5og", 37d);
        hashMap.put("1yh69s", 37.5d);
        hashMap.put("xl6vwg", 38d);
        hashMap.put("e0zif4", 38.5d);
        hashMap.put("q8hn9c", 39d);
        hashMap.put("5pboxs", 39.5d);
        hashMap.put("sqdzpc", 40d);
        hashMap.put("bj35z4", 40.5d);
        hashMap.put("ifvaww", 41d);
        hashMap.put("40gf0g", 41.5d);
        hashMap.put("wbb01s", 42d);
        hashMap.put("ghy58g", 42.5d);
        hashMap.put("mlp7nk", 43d);
        hashMap.put("86abr4", 43.5d);
        hashMap.put("usd8g0", 44d);
        hashMap.put("a97a4g", 44.5d);
        hashMap.put("l2rg1s", 45d);
        hashMap.put("jlhq8", 45.5d);
        hashMap.put("yy756o", 46d);
        hashMap.put("f1i9z4", 46.5d);
        hashMap.put("oh4gzk", 47d);
        hashMap.put("5bwhkw", 47.5d);
        hashMap.put("qz0tfk", 48d);
        hashMap.put("cjlxj4", 48.5d);
        hashMap.put("jmbksg", 49d);
        hashMap.put("2f0r28", 49.5d);
        hashMap.put("w3tb0g", 50d);
        hashMap.put("hoef40", 50.5d);
        hashMap.put("ns5hj4", 51d);
        hashMap.put("7b2lfk", 51.5d);
        hashMap.put("sy6xa8", 52d);
        hashMap.put("9syxvk", 52.5d);
        hashMap.put("m0h2ps", 53d);
        hashMap.put("1hb4e8", 53.5d);
        hashMap.put("y2zev4", 54d);
        hashMap.put("djtgjk", 54.5d);
        hashMap.put("prblds", 55d);
        hashMap.put("6m3lz4", 55.5d);
        hashMap.put("s97xts", 56d);
        hashMap.put("boe77k", 56.5d);
        hashMap.put("hs59mo", 57d);
        hashMap.put("3cqdq8", 57.5d);
        hashMap.put("x1ixog", 58d);
        hashMap.put("fu83y8", 58.5d);
        hashMap.put("mwxr7k", 59d);
        hashMap.put("8hivb4", 59.5d);
        hashMap.put("u4n75s", 60d);
        hashMap.put("azf7r4", 60.5d);
        hashMap.put("kf1erk", 61d);
        hashMap.put("nytc0", 61.5d);
        hashMap.put("z2kgsg", 62d);
        hashMap.put("ejeigw", 62.5d);
        hashMap.put("pcyoe8", 63d);
        hashMap.put("4tsq2o", 63.5d);
        hashMap.put("rfvmrk", 64d);
        hashMap.put("d0gqv4", 64.5d);
        hashMap.put("j47ta8", 65d);
        hashMap.put("3auygw", 65.5d);
        hashMap.put("vlpji8", 66d);
        hashMap.put("h6anls", 66.5d);
        hashMap.put("nwit4w", 67d);
        hashMap.put("6p7zeo", 67.5d);
        hashMap.put("tqaa68", 68d);
        hashMap.put("974buo", 68.5d);
        hashMap.put("lemgow", 69d);
        hashMap.put("1uf37k", 69.5d);
        hashMap.put("xh4su8", 70d);
        hashMap.put("ebwtfk", 70.5d);
        hashMap.put("qjey9s", 71d);
        hashMap.put("608zy8", 71.5d);
        hashMap.put("sdl9fk", 72d);
        hashMap.put("b6afpc", 72.5d);
        hashMap.put("inzh1c", 73d);
        hashMap.put("48kl4w", 73.5d);
        hashMap.put("wjf668", 74d);
        hashMap.put("gb2xa8", 74.5d);
        hashMap.put("metzpc", 75d);
        hashMap.put("7zf3sw", 75.5d);
        hashMap.put("v0hekg", 76d);
        hashMap.put("ahbg8w", 76.5d);
        hashMap.put("kjeqdc", 77d);
        hashMap.put("8s1s", 77.5d);
        hashMap.put("yeufi8", 78d);
        hashMap.put("f9mg3k", 78.5d);
        hashMap.put("op8n40", 79d);
        hashMap.put("5519mo", 79.5d);
        hashMap.put("qs5lhc", 80d);
        hashMap.put("ccqpkw", 80.5d);
        hashMap.put("jufqww", 81d);
        hashMap.put("2n4x6o", 81.5d);
        hashMap.put("vrhfk0", 82d);
        hashMap.put("hc2jnk", 82.5d);
        hashMap.put("nftm2o", 83d);
        hashMap.put("7mgr9c", 83.5d);
        hashMap.put("t9l340", 84d);
        hashMap.put("9pdpmo", 84.5d);
        hashMap.put("lwvugw", 85d);
        hashMap.put("1dpw5c", 85.5d);
        hashMap.put("yedkow", 86d);
        hashMap.put("dv7mdc", 86.5d);
        hashMap.put("q2pr7k", 87d);
        hashMap.put("660w00", 87.5d);
        hashMap.put("rt57uo", 88d);
        hashMap.put("bzsd1c", 88.5d);
        hashMap.put("i3jfgg", 89d);
        hashMap.put("3o4jk0", 89.5d);
        hashMap.put("wxxpfk", 90d);
        hashMap.put("fqmvpc", 90.5d);
        hashMap.put("n8bx1c", 91d);
        hashMap.put("8sx14w", 91.5d);
        hashMap.put("ug1czk", 92d);
        hashMap.put("an3cao", 92.5d);
        hashMap.put("k2pjb4", 93d);
        hashMap.put("xhjwg", 93.5d);
        hashMap.put("zc37cw", 94d);
        hashMap.put("esx91c", 94.5d);
        hashMap.put("p7i0w0", 95d);
        hashMap.put("4oc2kg", 95.5d);
        hashMap.put("rpedc0", 96d);
        hashMap.put("d9zhfk", 96.5d);
        hashMap.put("jdqjuo", 97d);
        hashMap.put("2swt8g", 97.5d);
        hashMap.put("v3re9s", 98d);
        hashMap.put("gocidc", 98.5d);
        hashMap.put("o61jpc", 99d);
        hashMap.put("6yqpz4", 99.5d);
        hashMap.put("tktmo0", 100d);

        // Logs the elapsed milliseconds. For example, start = 1000 and an end reading of 1003
        // produce "putData()  time = 3". The measurement uses currentTimeMillis, so a clock change
        // during the fill can skew or even negate the number.
        LogUtil.i(TAG, "putData()  time = " + (System.currentTimeMillis() - start));
    }

    /**
     * Exact, case-sensitive lookup with no trimming or normalisation. It returns the mapped price,
     * or null when the code is not in the table; a null argument also yields null, since no null
     * key is ever stored. A caller that unboxes the result to a primitive double must check for
     * null first, or it will get a NullPointerException.
     */
    Double getPrice(String hash) {
        // Reads the static map with no lock. It relies on getInstance having run first, because
        // before that the map field is still null.
        return hashMap.get(hash);
    }
}
