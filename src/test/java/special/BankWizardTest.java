/*
 * Drives BankWizard against the Game state. Each test loads a scripted scene with Game.load, calls
 * the wizard, and then reads Game.log for the inputs it sent. bankProcedure moves one stage per
 * call: open the bank, withdraw kept items, open group storage, deposit and save, and close. So
 * the tests call it again and again and change the scene between calls to move it on. Game is
 * static and shared, so each test sets up the state it needs before asserting.
 */
package special;

import com.runemate.game.api.hybrid.local.hud.interfaces.Bank;
import com.runemate.game.api.hybrid.location.Area;
import com.runemate.game.api.hybrid.location.Coordinate;
import org.junit.jupiter.api.Test;
import standin.Game;

import java.util.Arrays;

import static org.junit.jupiter.api.Assertions.*;

class BankWizardTest {
    /**
     * Only the first tile holds the booth and banker of the first test. The booth at 3091,3243 in
     * the alternate test is found only once alternate is set.
     */
    static final Coordinate[] TILES = {new Coordinate(3091, 3245, 0), new Coordinate(3091, 3243, 0), new Coordinate(3091, 3242, 0)};

    /**
     * Searches the log's joined text, so it only shows that some entry contains the text, not how
     * often. Tests that need a count use Game.log.size().
     */
    static boolean logged(String text) {
        return Game.log.toString().contains(text);
    }

    @Test
    void bankProcedureOpensWithdrawsDepositsThroughGroupStorageAndCloses() {
        //Booth's first action on the prime tile, else a banker there
        Game.load("object|Bank booth|3091|3245|0|Use,Bank", "npc|Banker|3091|3245|0|Talk-to,Bank", "inventory|Logs|1|2", "inventory|Ashes|1");
        BankWizard wizard = new BankWizard(TILES, new String[] {"Coins", "Small fishing net"});
        wizard.bankProcedure();
        assertTrue(logged("menu Use on Bank booth"));
        // Removing the booth leaves only the banker on the same tile, so the second call shows the
        // fallback to that NPC.
        Game.objects.clear();
        wizard.bankProcedure();
        assertTrue(logged("menu Bank on Banker"));

        //Kept items missing: all of 500 or more, else one
        Game.load("open|bank", "bank|Coins|500", "bank|Small fishing net|3", "inventory|Logs|1|2", "inventory|Ashes|1", "interface|12|8");
        // Neither kept item is carried and the bank holds 500 coins and 3 nets, so one call
        // withdraws both: the whole coin stack and a single net.
        wizard.bankProcedure();
        assertTrue(logged("withdraw 500 Coins"));
        assertTrue(logged("withdraw 1 Small fishing net"));
        // Interface 12,8 was loaded for this stage, so the next call can press Group Storage.
        wizard.bankProcedure();
        assertTrue(logged("menu Group Storage on interface (12, 8)"));

        //One click per distinct item that is not kept, then save
        Game.interfaces.add(new com.runemate.game.api.hybrid.local.hud.interfaces.InterfaceComponent(724, 34));
        // Clearing first lets size() count only this call's inputs. Logs fill slots 0 and 1 yet
        // get one click, Ashes gets one, and Save makes 3.
        Game.log.clear();
        wizard.bankProcedure();
        assertEquals(3, Game.log.size());
        assertTrue(logged("click Logs x1 in slot 0"));
        assertTrue(logged("click Ashes x1 in slot 2"));
        assertTrue(logged("menu Save on interface (724, 34)"));

        Game.interfaces.clear();
        Arrays.fill(Game.inventory, null);
        // With no interfaces, an empty inventory and no keep list, the only stage left is closing
        // the bank.
        new BankWizard(TILES).bankProcedure();
        assertFalse(Bank.isOpen());
    }

    @Test
    void depositInventoryFallsBackToTheGroupStorageButton() {
        // Both group storage buttons are present, so the deposit goes through 724,18 in one press
        // instead of one click per item.
        Game.load("open|bank", "inventory|Logs|1", "interface|724|18", "interface|724|34");
        new BankWizard(TILES).bankProcedure();
        assertTrue(logged("menu Deposit inventory on interface (724, 18)"));
        assertTrue(logged("menu Save on interface (724, 34)"));
    }

    @Test
    void personalDumpDepositsAtMostOnceIn3333msThenCloses() {
        Game.load("object|Bank booth|3091|3245|0|Bank", "inventory|Coins|100", "interface|12|44");
        BankWizard wizard = new BankWizard(TILES, new String[] {"Coins"});
        wizard.personalDump();
        assertTrue(logged("menu Bank on Bank booth"));
        Game.open.add("bank");
        Game.log.clear();
        // Both calls fall in the same simulated millisecond, so only one deposit goes out. Moving
        // Game.time on by 3333 ms lets the next one through.
        wizard.personalDump();
        wizard.personalDump();
        assertEquals(1, Game.log.size());
        Game.time += 3333;
        wizard.personalDump();
        assertEquals(2, Game.log.size());
        Arrays.fill(Game.inventory, null);
        // Once nothing is left to deposit, the call closes the bank.
        wizard.personalDump();
        assertFalse(Bank.isOpen());
    }

    @Test
    void alternateSearchesTheRectangleOfAllBankTiles() {
        // The three tiles give x 3200 to 3210 and y 3395 to 3410 from different corners. The map
        // is their bounding rectangle, inclusive at the edges, as the contains checks show.
        BankWizard wizard = new BankWizard(new Coordinate[] {new Coordinate(3200, 3400, 0), new Coordinate(3210, 3395, 0), new Coordinate(3205, 3410, 0)});
        Area map = wizard.createBankMap();
        assertTrue(map.contains(new Coordinate(3200, 3395, 0)) && map.contains(new Coordinate(3210, 3410, 0)));
        assertFalse(map.contains(new Coordinate(3199, 3395, 0)) || map.contains(new Coordinate(3210, 3411, 0)));

        Game.load("object|Bank booth|3091|3243|0|Bank");
        wizard = new BankWizard(TILES);
        // The booth stands only on the second tile, which is not searched without alternate, so
        // nothing is sent.
        wizard.personalDump();
        assertTrue(Game.log.isEmpty());
        wizard.alternate = true;
        wizard.personalDump();
        assertTrue(logged("menu Bank on Bank booth (3091, 3243, 0)"));
    }

    @Test
    void keptItemsAndCleanInventory() {
        BankWizard wizard = new BankWizard(TILES, new String[] {"Coins"});
        Game.load("inventory|Logs|1");
        assertFalse(wizard.hasKeptItems());
        // An empty keep list counts as all kept items present.
        assertTrue(new BankWizard(TILES, new String[0]).hasKeptItems());
        Game.put("Coins", 5);
        assertTrue(wizard.hasKeptItems());
        assertFalse(wizard.inventoryIsClean());
        Game.inventory[0] = null;
        // With the Logs in slot 0 gone, only kept Coins remain, which counts as clean.
        assertTrue(wizard.inventoryIsClean());
        // Without a keep list even the Coins make the inventory unclean. They sit in slot 1, as
        // clearing that slot shows.
        assertFalse(new BankWizard(TILES).inventoryIsClean());
        Game.inventory[1] = null;
        assertTrue(new BankWizard(TILES).inventoryIsClean());
    }
}
