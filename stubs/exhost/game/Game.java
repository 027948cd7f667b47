package exhost.game;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * The example host's game: one player with a server-side and a client-side object, the mod's
 * entrypoints, and the player's input as lines (see HELP).
 */
public final class Game {
    public static final String HELP = String.join("\n",
            "give <item> [count]      put items into the player's inventory",
            "touch <item> [count]     an item entity touches the player",
            "inventory                the player's inventory",
            "filter                   the player's filter on the server and on the client",
            "registered <payload id>  what the mods registered",
            "save <file> | load <file> save the player to a file, load it again",
            "die                      die and respawn",
            "open survival|creative   open an inventory screen",
            "click <x> <y> [button] | drag <x> <y> | release <x> <y> | scroll <x> <y> <amount>",
            "frame [<x> <y>]          draw the screen with the pointer at x,y and list what it drew",
            "shot <file.png> [<x> <y>] write the screen to a PNG file",
            "close                    close the screen",
            "quit");
    private static final String[] ITEMS = {"stone", "dirt", "cobblestone", "sand", "gravel", "oak_log", "oak_planks",
            "stick", "torch", "coal", "iron_ingot", "gold_ingot", "diamond", "emerald", "redstone", "apple", "bread",
            "carrot", "potato", "wheat_seeds", "string", "feather", "bone", "arrow", "flint", "clay_ball", "glass",
            "leather", "egg", "sugar"};

    private final Minecraft minecraft = new Minecraft(480, 270);
    private double lastX;
    private double lastY;

    public Game(String modId, List<String> mainEntrypoints, List<String> clientEntrypoints) throws Exception {
        for (String name : ITEMS) BuiltInRegistries.ITEM.register(Identifier.fromNamespaceAndPath("minecraft", name), new Item());
        try (InputStream in = Game.class.getClassLoader().getResourceAsStream("assets/" + modId + "/lang/en_us.json")) {
            if (in != null) Component.addTranslations(new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                    new TypeToken<Map<String, String>>() {}.getType()));
        }
        Link.server = new ServerPlayer();
        Link.client = minecraft.player = new Player();
        for (String name : mainEntrypoints) ((ModInitializer) create(name)).onInitialize();
        for (String name : clientEntrypoints) ((ClientModInitializer) create(name)).onInitializeClient();
    }

    private static Object create(String name) throws Exception {
        return Class.forName(name, true, Game.class.getClassLoader()).getDeclaredConstructor().newInstance();
    }

    /** Runs one input line and returns what the host answers. */
    public String run(String line) throws Exception {
        String[] a = line.trim().split("\\s+");
        Screen screen = minecraft.gui.screen();
        switch (a[0]) {
            case "give": {
                ItemStack stack = stack(a);
                Link.server.getInventory().add(stack);
                Link.syncInventory();
                return stack.isEmpty() ? "given" : stack.getCount() + " did not fit";
            }
            case "touch": {
                ItemEntity entity = new ItemEntity(stack(a));
                int before = entity.getItem().getCount();
                entity.playerTouch(Link.server);
                Link.syncInventory();
                int taken = before - entity.getItem().getCount();
                return taken > 0 ? "picked up " + taken + (entity.isRemoved() ? "" : ", " + entity.getItem().getCount() + " left")
                        : "not picked up";
            }
            case "inventory": {
                StringBuilder s = new StringBuilder();
                for (int slot = 0; slot < Inventory.SIZE; slot++) {
                    ItemStack stack = Link.server.getInventory().getItem(slot);
                    if (!stack.isEmpty()) s.append(slot).append(": ").append(BuiltInRegistries.ITEM.getKey(stack.getItem()))
                            .append(" x").append(stack.getCount()).append('\n');
                }
                return s.toString().trim();
            }
            case "filter":
                return "server " + attachments(Link.server) + "\nclient " + attachments(Link.client)
                        + "\npayloads " + Link.payloads + ", syncs " + Link.syncs;
            case "save":
                Files.writeString(new File(a[1]).toPath(), save(Link.server).toString());
                return "saved";
            case "load":
                join(load(JsonParser.parseString(Files.readString(new File(a[1]).toPath())).getAsJsonObject()));
                return "loaded";
            case "die": {
                ServerPlayer respawned = new ServerPlayer();
                ServerPlayer old = Link.server;
                join(respawned);
                respawned.restoreFrom(old);
                return "respawned";
            }
            case "open":
                minecraft.gui.setScreen(a[1].equals("creative") ? new CreativeModeInventoryScreen(minecraft.player.getInventory())
                        : new InventoryScreen(minecraft.player.getInventory()));
                return describe();
            case "click":
                return screen == null ? "no screen" : answer(screen.mouseClicked(event(a), false));
            case "drag": {
                MouseButtonEvent e = event(a);
                boolean taken = screen != null && screen.mouseDragged(e, e.x() - lastX, e.y() - lastY);
                return answer(taken);
            }
            case "release":
                return screen == null ? "no screen" : answer(screen.mouseReleased(event(a)));
            case "scroll":
                return screen == null ? "no screen"
                        : answer(screen.mouseScrolled(Double.parseDouble(a[1]), Double.parseDouble(a[2]), 0, Double.parseDouble(a[3])));
            case "close":
                if (screen != null) screen.onClose();
                return describe();
            case "frame":
                return screen == null ? "no screen" : String.join("\n", frame(a, 1).drawn());
            case "shot":
                if (screen == null) return "no screen";
                ImageIO.write(frame(a, 2).image(), "png", new File(a[1]));
                return "written " + a[1];
            case "registered": {
                StringBuilder s = new StringBuilder();
                for (AttachmentType<?> type : AttachmentRegistry.types()) s.append("attachment ").append(type.identifier()).append('\n');
                Identifier payload = Identifier.parse(a[1]);
                s.append("payload ").append(payload).append(PayloadTypeRegistry.serverboundPlay().codec(payload) != null
                        ? " registered" : " unknown").append(ServerPlayNetworking.hasReceiver(payload) ? ", received" : "").append('\n');
                return s.append("screen listeners ").append(ScreenEvents.AFTER_INIT.listeners().size()).toString();
            }
            case "help":
                return HELP;
            default:
                return "unknown command, try help";
        }
    }

    private static String answer(boolean taken) {
        return taken ? "taken" : "ignored";
    }

    private MouseButtonEvent event(String[] a) {
        lastX = Double.parseDouble(a[1]);
        lastY = Double.parseDouble(a[2]);
        return new MouseButtonEvent(lastX, lastY, a.length > 3 ? Integer.parseInt(a[3]) : 0);
    }

    private GuiGraphicsExtractor frame(String[] a, int at) {
        Screen screen = minecraft.gui.screen();
        int x = a.length > at + 1 ? Integer.parseInt(a[at]) : -1;
        int y = a.length > at + 1 ? Integer.parseInt(a[at + 1]) : -1;
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(new BufferedImage(minecraft.width, minecraft.height,
                BufferedImage.TYPE_INT_ARGB));
        graphics.fill(0, 0, minecraft.width, minecraft.height, 0xFF202020);
        for (ScreenEvents.BeforeExtract listener : ScreenEvents.beforeExtract(screen).listeners()) {
            listener.beforeExtract(screen, graphics, x, y, 0f);
        }
        screen.extractRenderState(graphics, x, y, 0f);
        graphics.finish();
        return graphics;
    }

    /** The open screen and its widgets after the frame's events. */
    private String describe() {
        Screen screen = minecraft.gui.screen();
        if (screen == null) return "no screen";
        frame(new String[0], 0);
        StringBuilder s = new StringBuilder(screen.getClass().getSimpleName());
        for (AbstractWidget widget : screen.widgets()) {
            s.append("\nwidget ").append(widget.getClass().getSimpleName()).append(" at ").append(widget.getX()).append(',')
                    .append(widget.getY());
            if (widget.getTooltip() != null) s.append(" tooltip \"").append(widget.getTooltip().message().getString()).append('"');
        }
        return s.toString();
    }

    private static ItemStack stack(String[] a) {
        Item item = BuiltInRegistries.ITEM.getValue(Identifier.parse(a[1]));
        int count = a.length > 2 ? Integer.parseInt(a[2]) : 1;
        return item == null ? ItemStack.EMPTY : new ItemStack(item, count);
    }

    private static String attachments(Player player) {
        StringBuilder s = new StringBuilder();
        for (AttachmentType<?> type : AttachmentRegistry.types()) {
            Object value = player.getAttached(type);
            s.append(type.identifier()).append('=').append(value == null ? "none" : value);
        }
        return s.toString();
    }

    /** The new server player joins: the client gets a new player, the attachments and the inventory. */
    private void join(ServerPlayer player) {
        Link.server = player;
        Link.client = minecraft.player = new Player();
        for (AttachmentType<?> type : AttachmentRegistry.types()) resync(player, type);
        Link.syncInventory();
    }

    private static <A> void resync(ServerPlayer player, AttachmentType<A> type) {
        A value = player.getAttached(type);
        if (value != null && type.syncCodec() != null) Link.syncToClient(player, type, value);
    }

    private static JsonObject save(ServerPlayer player) {
        JsonObject json = new JsonObject();
        JsonObject attachments = new JsonObject();
        for (AttachmentType<?> type : AttachmentRegistry.types()) saveAttachment(player, type, attachments);
        json.add("attachments", attachments);
        JsonArray items = new JsonArray();
        for (int slot = 0; slot < Inventory.SIZE; slot++) {
            ItemStack stack = player.getInventory().getItem(slot);
            if (stack.isEmpty()) continue;
            JsonObject item = new JsonObject();
            item.addProperty("slot", slot);
            item.addProperty("id", BuiltInRegistries.ITEM.getKey(stack.getItem()).toString());
            item.addProperty("count", stack.getCount());
            items.add(item);
        }
        json.add("inventory", items);
        return json;
    }

    private static <A> void saveAttachment(ServerPlayer player, AttachmentType<A> type, JsonObject attachments) {
        A value = player.getAttached(type);
        if (value != null && type.persistentCodec() != null) {
            attachments.add(type.identifier().toString(), type.persistentCodec().encode(value));
        }
    }

    private static ServerPlayer load(JsonObject json) {
        ServerPlayer player = new ServerPlayer();
        JsonObject attachments = json.getAsJsonObject("attachments");
        for (AttachmentType<?> type : AttachmentRegistry.types()) {
            JsonElement value = attachments.get(type.identifier().toString());
            if (value != null && type.persistentCodec() != null) loadAttachment(player, type, value);
        }
        for (JsonElement e : json.getAsJsonArray("inventory")) {
            JsonObject item = e.getAsJsonObject();
            player.getInventory().setItem(item.get("slot").getAsInt(), new ItemStack(
                    BuiltInRegistries.ITEM.getValue(Identifier.parse(item.get("id").getAsString())), item.get("count").getAsInt()));
        }
        return player;
    }

    private static <A> void loadAttachment(ServerPlayer player, AttachmentType<A> type, JsonElement value) {
        player.setAttached(type, type.persistentCodec().decode(value));
    }
}
