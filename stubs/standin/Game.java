// Stand-in for the RuneMate client API (see README): the game as the API sees it. Tests and the launcher set it.
package standin;

import com.runemate.game.api.hybrid.GameEvents;
import com.runemate.game.api.hybrid.entities.GameObject;
import com.runemate.game.api.hybrid.entities.Npc;
import com.runemate.game.api.hybrid.entities.Player;
import com.runemate.game.api.hybrid.local.WorldOverview;
import com.runemate.game.api.hybrid.local.WorldType;
import com.runemate.game.api.hybrid.local.hud.interfaces.InterfaceComponent;
import com.runemate.game.api.hybrid.local.hud.interfaces.SpriteItem;
import com.runemate.game.api.hybrid.location.Coordinate;
import com.runemate.game.api.script.framework.LoopingBot;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Game {
    public static boolean loggedIn;
    //Stand-in clock in ms: Execution's delays advance it instead of sleeping
    public static long time;
    public static java.util.Random random = new java.util.Random();
    public static Player player;
    public static final List<Player> players = new ArrayList<>();
    public static final List<GameObject> objects = new ArrayList<>();
    public static final List<Npc> npcs = new ArrayList<>();
    public static final SpriteItem[] inventory = new SpriteItem[28];
    public static final List<SpriteItem> bank = new ArrayList<>();
    public static final List<SpriteItem> shop = new ArrayList<>();
    public static final Map<Integer, SpriteItem> equipment = new HashMap<>();
    public static final List<InterfaceComponent> interfaces = new ArrayList<>();
    public static final List<WorldOverview> worlds = new ArrayList<>();
    public static int world;
    //Open screens and tabs: "bank", "shop", "hopper", "chat", "INVENTORY"
    public static final Set<String> open = new HashSet<>();
    public static final Set<GameEvents.Universal> disabled = EnumSet.noneOf(GameEvents.Universal.class);
    public static boolean run;
    public static int runEnergy;
    public static LoopingBot bot;
    //Every input and state change the API was asked for, as printed
    public static final List<String> log = new ArrayList<>();

    //Clears the state, then reads one fact a line (see README for the scenario format)
    public static void load(List<String> lines) {
        loggedIn = run = false;
        time = world = 0;
        runEnergy = 100;
        player = null;
        bot = null;
        Arrays.fill(inventory, null);
        for (java.util.Collection<?> c : List.of(players, objects, npcs, bank, shop, interfaces, worlds, open, disabled, log)) {
            c.clear();
        }
        equipment.clear();
        for (String raw : lines) {
            String line = raw.replaceAll("#.*", "").trim();
            if (line.isEmpty()) {
                continue;
            }
            String[] f = line.split("\\|");
            switch (f[0]) {
                case "loggedin" -> loggedIn = true;
                case "player" -> players.add(player = new Player(tile(f, 1)));
                case "object" -> objects.add(new GameObject(f[1], tile(f, 2), List.of(f[5].split(","))));
                case "npc" -> npcs.add(new Npc(f[1], tile(f, 2), List.of(f[5].split(","))));
                case "inventory" -> {
                    for (int n = f.length > 3 ? Integer.parseInt(f[3]) : 1; n > 0; n--) {
                        put(f[1], Integer.parseInt(f[2]));
                    }
                }
                case "bank" -> bank.add(new SpriteItem(f[1], Integer.parseInt(f[2])));
                case "shop" -> shop.add(new SpriteItem(f[1], Integer.parseInt(f[2])));
                case "equipment" -> equipment.put(Integer.parseInt(f[1]), new SpriteItem(f[2], 1));
                case "interface" -> interfaces.add(new InterfaceComponent(Integer.parseInt(f[1]), Integer.parseInt(f[2])));
                case "world" -> {
                    Set<WorldType> types = EnumSet.noneOf(WorldType.class);
                    for (int i = 3; i < f.length; i++) {
                        for (String type : f[i].split(",")) {
                            types.add(WorldType.valueOf(type));
                        }
                    }
                    worlds.add(new WorldOverview(Integer.parseInt(f[1]), f[2].equals("members"), types));
                }
                case "current" -> world = Integer.parseInt(f[1]);
                case "open" -> open.add(f[1]);
                case "run" -> run = f[1].equals("on");
                default -> throw new IllegalArgumentException("Unknown scenario line: " + raw);
            }
        }
    }

    public static void load(String... lines) {
        load(Arrays.asList(lines));
    }

    static Coordinate tile(String[] f, int at) {
        return new Coordinate(Integer.parseInt(f[at]), Integer.parseInt(f[at + 1]), Integer.parseInt(f[at + 2]));
    }

    //Prints one line with the stand-in time, the action and its target
    public static void input(String action, Object target) {
        String line = String.format("[%.1fs] %s %s", time / 1000.0, action, target);
        log.add(line);
        System.out.println(line);
    }

    //Puts a stack in the first free inventory slot
    public static boolean put(String name, int quantity) {
        for (int i = 0; i < inventory.length; i++) {
            if (inventory[i] == null) {
                inventory[i] = new SpriteItem(name, quantity);
                inventory[i].slot = i;
                return true;
            }
        }
        return false;
    }

    public static SpriteItem find(List<SpriteItem> items, String name) {
        return items.stream().filter(item -> item.name.equals(name)).findFirst().orElse(null);
    }

    //Moves up to quantity from a bank or shop to the inventory, as one stack or one item a slot
    public static boolean take(List<SpriteItem> from, String name, int quantity, boolean stack, String action) {
        // Neither caller checks that the bank or shop is open, though the game refuses both when
        // it is closed.
        SpriteItem stock = find(from, name);
        int moved = 0, wanted = stock == null ? 0 : Math.min(quantity, stock.quantity);
        if (stack) {
            moved = wanted > 0 && put(name, wanted) ? wanted : 0;
        } else {
            while (moved < wanted && put(name, 1)) {
                moved++;
            }
        }
        if (moved > 0) {
            stock.quantity -= moved;
            input(action + " " + moved, name);
        }
        return moved > 0;
    }
}
