/*
 * Holds the app's single guess-game configuration and keeps it current from three sources: a JSON
 * string in the cache store, a bundled asset, and a remote config request. refreshConfig first
 * binds the cache store and calls loadConfig. loadConfig prefers a cached config with at least one
 * game and otherwise parses the asset, but only while no config is held. refreshConfig then asks
 * the server for config past the stored version number, and a non-empty reply replaces the
 * in-memory config, records its version and is written back to the cache for the next loadConfig.
 * After each replacement, applyLocalNames sets each game bean's local name from a lookup by its
 * name, and getGuessGames hands out the current list.
 */
package app.jalverix;

import androidx.annotation.NonNull;

import com.minovex.learn.to.draw.base.App;
import com.minovex.learn.to.draw.bean.GuessGameConfig;
import com.minovex.learn.to.draw.bean.SingleGuessGameBean;
import com.minovex.learn.to.draw.okrxbase.network.bean.CommonResponse;

import java.util.ArrayList;
import java.util.HashMap;

import app.util.CacheStore;
import app.util2.JsonUtils;
import app.util2.PrefsUtils;
import app.util2.StringUtils;
import logging.Logger2;
import rxutil.RxSchedulers;
import network.response.ResponseHandler;
import app.network.PrimaryApiClient;

/**
 * Lazy singleton whose config field is shared state, written by loadConfig and by the network
 * callback and read by getGuessGames and applyLocalNames.
 */
public class GuessGameManager {

    /**
     * Created on the first getInstance call and reused afterwards; the private constructor leaves
     * no other way to get an instance.
     */
    private static GuessGameManager instance;

    private ArrayList<SingleGuessGameBean> guessGames = new ArrayList<>();

    // Maps guess-game item names to their localized string resource ids
    public HashMap<String, Integer> nameToResId = new HashMap<String, Integer>() {
        {
            // Keys are matched with String equality against SingleGuessGameBean.getName(), so
            // spelling, spaces, hyphens and case must match the config exactly. For example, a
            // game named "the eiffel tower" finds no entry because the key here starts with a
            // capital T. Names missing from this map leave the bean's local name as it was.
            put("frog", 2131886538);
            put("aircraft carrier", 2131886123);
            put("sun", 2131887268);
            put("star", 2131887245);
            put("cookie", 2131886354);
            put("The Eiffel Tower", 2131887301);
            put("skyscraper", 2131887214);
            put("pool", 2131887086);
            put("guitar", 2131886686);
            put("beard", 2131886224);
            put("ear", 2131886434);
            put("pants", 2131887047);
            put("snail", 2131887230);
            put("zebra", 2131887535);
            put("The Mona Lisa", 2131887303);
            put("bulldozer", 2131886248);
            put("power outlet", 2131887090);
            put("broccoli", 2131886245);
            put("flip flops", 2131886527);
            put("helmet", 2131886698);
            put("light bulb", 2131886788);
            put("hand", 2131886689);
            put("submarine", 2131887262);
            put("calendar", 2131886256);
            put("pineapple", 2131887077);
            put("trumpet", 2131887328);
            put("book", 2131886235);
            put("hurricane", 2131886712);
            put("grass", 2131886676);
            put("elbow", 2131886437);
            put("rifle", 2131887148);
            put("canoe", 2131886268);
            put("owl", 2131887042);
            put("kangaroo", 2131886753);
            put("necklace", 2131886964);
            put("envelope", 2131886440);
            put("candle", 2131886266);
            put("saw", 2131887171);
            put("spreadsheet", 2131887240);
            put("apple", 2131886195);
            put("cooler", 2131886355);
            put("purse", 2131887100);
            put("triangle", 2131887325);
            put("stairs", 2131887244);
            put("sheep", 2131887198);
            put("bread", 2131886243);
            put("map", 2131886820);
            put("lipstick", 2131886794);
            put("crayon", 2131886362);
            put("skateboard", 2131887206);
            put("tree", 2131887324);
            put("oven", 2131887041);
            put("firetruck", 2131886523);
            put("clarinet", 2131886286);
            put("hourglass", 2131886708);
            put("calculator", 2131886255);
            put("compass", 2131886346);
            put("mouse", 2131886917);
            put("suitcase", 2131887266);
            put("police car", 2131887083);
            put("angel", 2131886183);
            put("carrot", 2131886270);
            put("jacket", 2131886750);
            put("microphone", 2131886873);
            put("mushroom", 2131886956);
            put("drill", 2131886412);
            put("foot", 2131886532);
            put("basket", 2131886218);
            put("dog", 2131886398);
            put("speedboat", 2131887237);
            put("bus", 2131886249);
            put("bottlecap", 2131886237);
            put("diving board", 2131886395);
            put("crocodile", 2131886363);
            put("dragon", 2131886405);
            put("cloud", 2131886296);
            put("cat", 2131886273);
            put("coffee cup", 2131886297);
            put("campfire", 2131886263);
            put("swan", 2131887271);
            put("cruise ship", 2131886365);
            put("headphones", 2131886694);
            put("river", 2131887149);
            put("parrot", 2131887050);
            put("bucket", 2131886247);
            put("chair", 2131886277);
            put("hedgehog", 2131886695);
            put("hospital", 2131886704);
            put("tennis racquet", 2131887296);
            put("pig", 2131887075);
            put("matches", 2131886822);
            put("cow", 2131886360);
            put("toothpaste", 2131887317);
            put("key", 2131886754);
            put("megaphone", 2131886871);
            put("castle", 2131886272);
            put("hot tub", 2131886707);
            put("harp", 2131886690);
            put("bush", 2131886250);
            put("onion", 2131887032);
            put("baseball bat", 2131886217);
            put("bracelet", 2131886241);
            put("mosquito", 2131886914);
            put("shorts", 2131887201);
            put("passport", 2131887051);
            put("bench", 2131886228);
            put("piano", 2131887069);
            put("soccer ball", 2131887235);
            put("nose", 2131886983);
            put("couch", 2131886358);
            put("toaster", 2131887311);
            put("bandage", 2131886214);
            put("violin", 2131887506);
            put("hamburger", 2131886687);
            put("elephant", 2131886438);
            put("helicopter", 2131886696);
            put("backpack", 2131886212);
            put("crab", 2131886361);
            put("squiggle", 2131887242);
            put("house plant", 2131886710);
            put("palm tree", 2131887045);
            put("rainbow", 2131887107);
            put("screwdriver", 2131887181);
            put("peas", 2131887059);
            put("garden", 2131886547);
            put("potato", 2131887089);
            put("cell phone", 2131886275);
            put("bicycle", 2131886229);
            put("nail", 2131886959);
            put("flamingo", 2131886525);
            put("sandwich", 2131887161);
            put("pliers", 2131887080);
            put("door", 2131886403);
            put("leaf", 2131886764);
            put("sword", 2131887274);
            put("blackberry", 2131886233);
            put("pear", 2131887058);
            put("anvil", 2131886187);
            put("swing set", 2131887273);
            put("finger", 2131886519);
            put("lobster", 2131886799);
            put("sea turtle", 2131887185);
            put("octagon", 2131887019);
            put("flying saucer", 2131886530);
            put("dishwasher", 2131886392);
            put("donut", 2131886402);
            put("eye", 2131886500);
            put("ice cream", 2131886725);
            put("sweater", 2131887272);
            put("lantern", 2131886759);
            put("snowman", 2131887234);
            put("lighter", 2131886789);
            put("frying pan", 2131886541);
            put("roller coaster", 2131887150);
            put("steak", 2131887251);
            put("radio", 2131887105);
            put("sink", 2131887205);
            put("waterslide", 2131887515);
            put("giraffe", 2131886551);
            put("bee", 2131886226);
            put("ant", 2131886186);
            put("microwave", 2131886874);
            put("alarm clock", 2131886179);
            put("stereo", 2131887253);
            put("table", 2131887284);
            put("fan", 2131886510);
            put("scorpion", 2131887180);
            put("lighthouse", 2131886790);
            put("underwear", 2131887484);
            put("baseball", 2131886216);
            put("mountain", 2131886916);
            put("hot dog", 2131886706);
            put("computer", 2131886349);
            put("popsicle", 2131887087);
            put("stethoscope", 2131887254);
            put("camouflage", 2131886259);
            put("beach", 2131886222);
            put("streetlight", 2131887260);
            put("vase", 2131887504);
            put("tooth", 2131887315);
            put("mermaid", 2131886872);
            put("grapes", 2131886675);
            put("zigzag", 2131887536);
            put("fork", 2131886534);
            put("t-shirt", 2131887278);
            put("sailboat", 2131887159);
            put("hockey stick", 2131886702);
            put("animal migration", 2131886185);
            put("asparagus", 2131886210);
            put("postcard", 2131887088);
            put("broom", 2131886246);
            put("bridge", 2131886244);
            put("raccoon", 2131887104);
            put("garden hose", 2131886548);
            put("eyeglasses", 2131886501);
            put("train", 2131887322);
            put("square", 2131887241);
            put("circle", 2131886285);
            put("bathtub", 2131886221);
            put("syringe", 2131887275);
            put("floor lamp", 2131886528);
            put("traffic light", 2131887321);
            put("ladder", 2131886758);
            put("television", 2131887290);
            put("clock", 2131886292);
            put("scissors", 2131887174);
            put("saxophone", 2131887172);
            put("shoe", 2131887200);
            put("crown", 2131886364);
            put("cactus", 2131886253);
            put("fireplace", 2131886522);
            put("drums", 2131886414);
            put("monkey", 2131886910);
            put("wine bottle", 2131887522);
            put("tornado", 2131887318);
            put("rhinoceros", 2131887147);
            put("watermelon", 2131887514);
            put("see saw", 2131887187);
            put("goatee", 2131886668);
            put("smiley face", 2131887229);
            put("bear", 2131886223);
            put("lollipop", 2131886812);
            put("church", 2131886284);
            put("teddy-bear", 2131887288);
            put("whale", 2131887517);
            put("fence", 2131886517);
            put("penguin", 2131887061);
            put("leg", 2131886767);
            put("shark", 2131887197);
            put("The Great Wall of China", 2131887302);
            put("eraser", 2131886441);
            put("cake", 2131886254);
            put("airplane", 2131886124);
            put("feather", 2131886513);
            put("rain", 2131887106);
            put("hot air balloon", 2131886705);
            put("marker", 2131886821);
            put("camera", 2131886258);
            put("paper clip", 2131887048);
            put("binoculars", 2131886230);
            put("string bean", 2131887261);
            put("toothbrush", 2131887316);
            put("moustache", 2131886918);
            put("pencil", 2131887060);
            put("washing machine", 2131887507);
            put("face", 2131886504);
            put("dolphin", 2131886399);
            put("fire hydrant", 2131886520);
            put("dumbbell", 2131886416);
            put("spider", 2131887238);
            put("moon", 2131886911);
            put("windmill", 2131887521);
            put("flower", 2131886529);
            put("brain", 2131886242);
            put("rollerskates", 2131887151);
            put("parachute", 2131887049);
            put("bat", 2131886220);
            put("wheel", 2131887519);
            put("strawberry", 2131887259);
            put("dresser", 2131886411);
            put("blueberry", 2131886234);
            put("diamond", 2131886385);
            put("rabbit", 2131887103);
            put("shovel", 2131887202);
            put("belt", 2131886227);
            put("pickup truck", 2131887070);
            put("barn", 2131886215);
            put("wristwatch", 2131887525);
            put("keyboard", 2131886755);
            put("cello", 2131886276);
            put("cup", 2131886366);
            put("house", 2131886709);
            put("lightning", 2131886791);
            put("knife", 2131886757);
            put("mouth", 2131886919);
            put("motorbike", 2131886915);
            put("fish", 2131886524);
            put("golf club", 2131886669);
            put("ocean", 2131887018);
            put("arm", 2131886209);
            put("pizza", 2131887078);
            put("hockey puck", 2131886701);
            put("cannon", 2131886267);
            put("sock", 2131887236);
            put("teapot", 2131887287);
            put("octopus", 2131887020);
            put("tent", 2131887297);
            put("stop sign", 2131887256);
            put("tiger", 2131887305);
            put("basketball", 2131886219);
            put("hexagon", 2131886699);
            put("panda", 2131887046);
            put("birthday cake", 2131886232);
            put("stove", 2131887258);
            put("banana", 2131886213);
            put("laptop", 2131886760);
            put("duck", 2131886415);
            put("stitches", 2131887255);
            put("telephone", 2131887289);
            put("school bus", 2131887173);
            put("line", 2131886792);
            put("flashlight", 2131886526);
            put("spoon", 2131887239);
            put("snowflake", 2131887233);
            put("squirrel", 2131887243);
            put("camel", 2131886257);
            put("toe", 2131887313);
            put("snorkel", 2131887232);
            put("lion", 2131886793);
            put("yoga", 2131887531);
            put("ambulance", 2131886181);
            put("tractor", 2131887320);
            put("bed", 2131886225);
            put("axe", 2131886211);
            put("mailbox", 2131886819);
            put("toilet", 2131887314);
            put("skull", 2131887213);
            put("boomerang", 2131886236);
            put("trombone", 2131887326);
            put("wine glass", 2131887523);
            put("paintbrush", 2131887044);
            put("chandelier", 2131886278);
            put("truck", 2131887327);
            put("umbrella", 2131887483);
            put("butterfly", 2131886251);
            put("sleeping bag", 2131887215);
            put("ceiling fan", 2131886274);
            put("bird", 2131886231);
            put("paint can", 2131887043);
            put("rake", 2131887108);
            put("knee", 2131886756);
            put("jail", 2131886751);
            put("hammer", 2131886688);
            put("mug", 2131886955);
            put("picture frame", 2131887072);
            put("bowtie", 2131886240);
            put("pond", 2131887085);
            put("snake", 2131887231);
            put("remote control", 2131887129);
            put("pillow", 2131887076);
            put("car", 2131886269);
            put("van", 2131887503);
            put("peanut", 2131887057);
            put("horse", 2131886703);
            put("hat", 2131886693);
        }
    };

    /**
     * Nothing is loaded here, so a new instance has config null until refreshConfig runs.
     */
    private GuessGameManager() {}

    /**
     * Uses a plain null check to create the instance on first use and returns that same object on
     * every later call.
     */
    public static GuessGameManager getInstance() {
        if (instance == null) {
            instance = new GuessGameManager();
        }

        return instance;
    }

    /**
     * Bound only by refreshConfig and null before that. While it is null, loadConfig skips the
     * cache and the network callback skips writing back.
     */
    private CacheStore storage;
    /**
     * Null until loadConfig or a successful server reply sets it, which is why getGuessGames and
     * applyLocalNames guard against null.
     */
    private GuessGameConfig config;

    /**
     * Preference key for the last config version accepted from the server. It reads as 0 when
     * never written, and its value is sent with the next request.
     */
    private static final String KEY_GUESS_GAME_VERSION = "key_guess_game_config_last_version";

    // Uses the cached config when it has games, otherwise falls back to the bundled asset
    private void loadConfig() {
        if (storage != null) {
            // Reads the JSON that the network callback writes under this same literal key, so both
            // places must use identical text or the cache is never found.
            String localConfig = storage.getString("key_guess_game_data");
            if (!StringUtils.isEmpty(localConfig)) {
                GuessGameConfig cachedConfig = JsonUtils.fromJson(localConfig, GuessGameConfig.class);
                // A cached config with a null or empty game list counts as absent, so control
                // falls through to the asset fallback below.
                if (cachedConfig != null && cachedConfig.getGuessGames() != null
                        && cachedConfig.getGuessGames().size() > 0) {
                    config = cachedConfig;
                    // Sets local names on the freshly parsed beans before anyone can read them
                    // through getGuessGames.
                    applyLocalNames();
                    return;
                }
            }
        }
        // The asset is parsed only while config is still null. On a later refresh with no usable
        // cache, the in-memory config, possibly from an earlier server reply, is kept and not
        // reset to the bundled data.
        if (config == null) {
            config = JsonUtils.fromJson(JsonUtils.readAsset(App.getContext(), "game_data.json"), GuessGameConfig.class);
            applyLocalNames();
        }
    }

    /**
     * Mutates the beans of the current config in place and does nothing when config or its list is
     * null or empty. Each game whose name is a key in nameToResId gets that key's value as its
     * local name. For example, a game named "frog" gets the value stored under "frog", while a
     * game with an unknown name is skipped.
     */
    public void applyLocalNames() {
        if (config != null && config.getGuessGames() != null && config.getGuessGames().size() != 0) {
            for (SingleGuessGameBean singleGuessGameBean : config.getGuessGames()) {
                // Checking containsKey first avoids passing on the null that get returns for a
                // name that is not a key.
                if (nameToResId.containsKey(singleGuessGameBean.getName())) {
                    singleGuessGameBean.setLocalName(nameToResId.get(singleGuessGameBean.getName()));
                }
            }
        }
    }

    /**
     * Returns a new empty list when no config is held, for example before the first refreshConfig;
     * otherwise it returns whatever the held config's getGuessGames returns. A list obtained
     * before a server reply keeps pointing at the old config's games, because the callback swaps
     * the whole config object.
     */
    public ArrayList<SingleGuessGameBean> getGuessGames() {
        if (config == null) {
            return new ArrayList<>();
        }
        return config.getGuessGames();
    }


    /**
     * getGuessGames only has data after this runs, because this is the only caller of loadConfig.
     * It binds the cache store and loads cache or asset before firing the request. Games from the
     * request appear only once onSuccess runs, so a caller reading right after this call sees the
     * cached or bundled set.
     */
    public void refreshConfig() {
        storage = CacheStore.getInstance(App.getContext());
        loadConfig();
        // The last accepted version, or 0 on first run; for example, after a reply with config
        // version 5 the next request sends "5".
        int version = PrefsUtils.getInt(KEY_GUESS_GAME_VERSION, 0);
        // The request carries the stored version as a string together with a fixed config key.
        PrimaryApiClient.getApiService()
                .getGuessGameConfig(String.valueOf(version), "easydraw.guess.game.data")
                .compose(RxSchedulers.io())
                .subscribe(new ResponseHandler<CommonResponse<GuessGameConfig>>() {
                    @Override
                    public void onFailure(@NonNull Throwable throwable) {
                        // Failures are only logged; the config from cache or asset stays in place
                        // and the stored version is unchanged.
                        Logger2.logError(throwable);
                    }

                    @Override
                    public void onSuccess(@NonNull CommonResponse<GuessGameConfig> data) {
                        // This local shadows the config field, which is why the assignments below
                        // go through GuessGameManager.this.
                        GuessGameConfig config = data.getData();
                        // Replies with no data or an empty game list are ignored entirely, leaving
                        // the version, the in-memory config and the cache as they were.
                        if (config != null && config.getGuessGames() != null && config.getGuessGames().size() > 0) {
                            // Stores the reply's version so that the next refreshConfig sends this
                            // number instead of the old one.
                            PrefsUtils.putInt(KEY_GUESS_GAME_VERSION, config.getConfigVersion());
                            GuessGameManager.this.config = config;
                            // Runs after the field is replaced, because applyLocalNames works on
                            // the field and not on the local variable.
                            applyLocalNames();
                            if (GuessGameManager.this.storage != null) {
                                // Caching the reply lets the next loadConfig use it ahead of the
                                // asset, under the same key that loadConfig reads.
                                GuessGameManager.this.storage.putString("key_guess_game_data", JsonUtils.toJson(config));
                            }
                        }
                    }
                });
    }
}
