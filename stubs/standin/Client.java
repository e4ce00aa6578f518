// Stand-in for the RuneMate client (see README): starts a bot, loops it and sends it server ticks.
// Usage: <bot class> <scenario file> [loops]
package standin;

import com.runemate.game.api.script.Execution;
import com.runemate.game.api.script.framework.LoopingBot;
import com.runemate.game.api.script.framework.listeners.events.EngineEvent;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Objects;

public final class Client {
    static long lastTick;

    public static void main(String[] args) throws Exception {
        Game.load(Files.readAllLines(Path.of(args[1])));
        LoopingBot bot = start(args[0]);
        int loops = run(bot, args.length > 2 ? Integer.parseInt(args[2]) : 30);
        System.out.println("Loops run: " + loops + ", ended: " + (bot.isStopped() ? "stopped (" + bot.stopReason + ")" : "loop count")
                + ", inventory: " + Arrays.stream(Game.inventory).filter(Objects::nonNull).toList());
    }

    //Creates the bot by class name, makes it the running bot and starts it
    public static LoopingBot start(String botClass) throws ReflectiveOperationException {
        LoopingBot bot = (LoopingBot) Class.forName(botClass).getDeclaredConstructor().newInstance();
        Game.bot = bot;
        lastTick = Game.time;
        bot.onStart();
        return bot;
    }

    //Loops the bot until loops or until it stops itself; one SERVER_TICK for each 600 ms that passed
    public static int run(LoopingBot bot, int loops) {
        int done = 0;
        while (done < loops && !bot.isStopped()) {
            bot.onLoop();
            done++;
            Execution.delay(bot.loopDelayMin, bot.loopDelayMax);
            // Ticks go out only after a loop ends, so 1800 ms spent inside onLoop gives three
            // ticks at once afterwards, while the RuneMate client sends each tick as the server
            // ticks.
            for (; Game.time - lastTick >= 600; lastTick += 600) {
                bot.getEventDispatcher().dispatch(new EngineEvent(EngineEvent.Type.SERVER_TICK));
            }
        }
        return done;
    }
}
