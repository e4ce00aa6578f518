package special;

import com.runemate.game.api.hybrid.entities.GameObject;
import com.runemate.game.api.hybrid.entities.Npc;
import com.runemate.game.api.hybrid.input.direct.DirectInput;
import com.runemate.game.api.hybrid.input.direct.MenuAction;
import com.runemate.game.api.hybrid.local.hud.InteractablePoint;
import com.runemate.game.api.hybrid.local.hud.interfaces.Bank;
import com.runemate.game.api.hybrid.local.hud.interfaces.InterfaceComponent;
import com.runemate.game.api.hybrid.local.hud.interfaces.Interfaces;
import com.runemate.game.api.hybrid.local.hud.interfaces.Inventory;
import com.runemate.game.api.hybrid.local.hud.interfaces.SpriteItem;
import com.runemate.game.api.hybrid.location.Area;
import com.runemate.game.api.hybrid.location.Coordinate;
import com.runemate.game.api.hybrid.region.GameObjects;
import com.runemate.game.api.hybrid.region.Npcs;
import com.runemate.game.api.hybrid.util.Timer;
import com.runemate.game.api.script.Execution;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Drives banking one step per call: bankProcedure looks at which interface is open and does only
 * the action that fits, so callers must invoke it repeatedly until the inventory is in the wanted
 * state.
 */
public class BankWizard {

    /**
     * Must hold at least one tile; both constructors read element 0 and throw on an empty array.
     */
    Coordinate[] bankTiles; //Story: A list of tiles to help the wizard find the desired bank
    Coordinate primeTile; //Story: The first tile in the list
    /**
     * Null means nothing is kept and the inventory is deposited wholesale; hasKeptItems and
     * blackSprite must not be reached while this is null.
     */
    String[] keptItems;//Story: The list of items to keep in inventory
    /**
     * When true, setBanking searches the bounding rectangle of all bankTiles instead of the prime
     * tile's area, and closeBank adds an extra pause.
     */
    public boolean alternate = false;  //Story:If generic handling of this class' methods don't meet your needs
    /**
     * Overwritten by setBanking with the booth's first action, and reset to "Bank" when a banker
     * is used.
     */
    String bankAction = "Bank";

    GameObject bankBooth;
    Npc banker;

    /**
     * Story: This is the initializer for the Bank Wizard
     *
     * @param bankTiles This is a list of linked tiles
     */
    public BankWizard(Coordinate[] bankTiles) {
        //Story: Assign the argument to the internal property
        this.bankTiles = bankTiles;
        //Story: The location tile is assigned to the first element of the list
        primeTile = this.bankTiles[0];
        //Story: No kept items have been assigned
        keptItems = null;

    }

    /**
     * Story: This is the initializer for the Bank Wizard
     *
     * @param bankTiles These are the tiles to use for getting to the bank
     * @param keptItems These are the items to keep in your inventory
     */
    public BankWizard(Coordinate[] bankTiles, String[] keptItems) {
        //Story: Assign the argument to the internal property
        this.bankTiles = bankTiles;
        //Story: The location tile is assigned to the first element of the list
        primeTile = this.bankTiles[0];
        //Story: The kept items are assigned in the argument
        this.keptItems = keptItems;

    }

    //Story: The generic procedure to repeat as often as necessary to bank
    public void bankProcedure() {

        //Story: Find out what the bank will look like
        setBanking();

        // The group storage screen is tested before the normal bank, so while it is visible the
        // deposit branch runs even if Bank.isOpen would also report true.
        if (groupBankIsOpen()) { //Story: If the bank is open

            //Story: In case there are no items kept
            if (keptItems == null) {
                //Story: Use the inventory buttons
                directDepositAll();
            } else {

                //Story: If the items to save have been assigned
                for (InteractablePoint point : pointList) {
                    // Each point is an inventory slot position recorded by scanInventory, one per
                    // distinct non-kept item name, so stale positions are clicked if the inventory
                    // changed after the scan.
                    point.click();
                    Execution.delay(333, 444);
                }
                // scanInventory only rescans when pointList is empty, so clearing here lets the
                // next visit record current slots.
                clearScan();
            }
            closeBank();
            // The longer pause only follows a close that actually hid the group storage screen.
            if (!groupBankIsOpen()) Execution.delay(1277, 1555);


        } else if (Bank.isOpen()) { //Story: The Bank interface is open
            //Story: Scan the inventory if keptItems is initialized
            scanInventory();

            //Story: If the inventory is not full and some assigned kept items are missing
            if (!Inventory.isFull() && keptItems != null && !hasKeptItems()) {

                //Story: If any kept item is missing
                if (!hasKeptItems()) {
                    //Story: Check each item
                    for (String item : keptItems) {

                        // One is withdrawn unless the bank holds at least 500, in which case
                        // 100000000 is requested; the withdraw is skipped for items already
                        // carried.
                        int quantity = 1;
                        //Story: Find the item in your bank
                        SpriteItem bankItem = Bank.newQuery().names(item).results().random();
                        //Story: If it is in the bank
                        if (bankItem != null) {
                            //Story: If there are at least 500 of it
                            if (bankItem.getQuantity() >= 500)
                                //Story: Withdraw it all
                                quantity = 100000000;
                            //Story: If the item isn't in the inventory
                            if (!Inventory.contains(item))
                                //Story: Try to withdraw the item and delay
                                if (Bank.withdraw(item, quantity)) Execution.delay(888, 1222);
                        }
                    }
                }

            } else if (!Inventory.isEmpty()) {
                //Story: The inventory still holds items to store

                //Story: Open the Group Storage Bank
                openGroupBank();

            } else if (Bank.close()) {
                //Story: Close this bank and wait for it disappear
                Execution.delayUntil(() -> !Bank.isOpen(), 444, 777);
            }


        } else {
            //Story: Open the booth
            openBooth();
        }
    }

    //Story: Set bank booth and/or banker to use
    void setBanking() {
        //Story: If generic handling of this class' methods meets your needs
        if (!alternate) {
            //Story: Find a bank booth near the prime tile
            bankBooth = GameObjects.newQuery().within(primeTile.getArea()).actions("Bank", "Use").results().random();
            //Story: If there is a valid bank booth
            if (bankBooth != null) {
                //Story: Save the action name
                bankAction = bankBooth.getDefinition().getActions().get(0);
                // Clearing the banker makes openBooth use this booth rather than an NPC found on
                // an earlier call.
                banker = null;
            } else {
                //Story: Find a banker near the prime tile
                banker = Npcs.newQuery().within(primeTile.getArea()).actions("Bank").results().random();
                // Reset because a booth found earlier may have left a different action name here.
                bankAction = "Bank";
            }
        } else {
            // Rectangle spanning every bank tile, built by createBankMap.
            Area totalArea = createBankMap();//Story: If generic handling of this class' methods doesn't meet your needs
            //Story: Find a bank booth in the bank map
            bankBooth = GameObjects.newQuery().within(totalArea).actions("Bank", "Use").results().random();
            //Story: If there is a valid bank booth
            if (bankBooth != null) {
                //Story: Save the action name
                bankAction = bankBooth.getDefinition().getActions().get(0);
                banker = null;
            } else {
                //Story: Find a banker in the bank map
                banker = Npcs.newQuery().within(totalArea).actions("Bank").results().random();
                bankAction = "Bank";
            }
        }
    }

    //Story: Try to open the selected bank booth or banker
    void openBooth() {
        //Story: Scan the inventory just in case
        scanInventory();

        // A booth takes priority over a banker; if neither was found nothing happens and the next
        // call searches again.
        if (bankBooth != null) {
            //Story: Interact with the booth
            DirectInput.send(MenuAction.forGameObject(bankBooth, bankAction));
            //Story: Wait for the bank to open
            Execution.delayUntil(Bank::isOpen, 28444, 36444);
            // The wait above ends as soon as the bank opens or after roughly 28 to 36 seconds;
            // this short pause follows either way.
            Execution.delay(111, 333);


        } else if (banker != null) {
            //Story: Interact with the banker
            DirectInput.send(MenuAction.forNpc(banker, "Bank"));

            //Story: Wait for the bank to open
            Execution.delayUntil(Bank::isOpen, 28444, 36444);
            Execution.delay(111, 333);

        }
    }

    //Story: The bank interface component
    InterfaceComponent ironBankIFC = null;

    //Story:Interact with the Iron Group Bank
    void openGroupBank() {

        //Story: Find the group storage button
        ironBankIFC = Interfaces.getAt(12, 8);
        // Nothing is clicked when the component is absent, so the caller simply retries on its
        // next call.
        if (ironBankIFC != null) {
            //Story: Click the group storage button
            DirectInput.send(MenuAction.forInterfaceComponent(ironBankIFC, "Group Storage"));
            // Waits until the Save component checked by groupBankIsOpen appears.
            Execution.delayUntil(this::groupBankIsOpen, 4444, 6666);
            Execution.delay(222, 555);
            // A still-open normal bank after the wait gets a much longer pause before the next
            // step.
            if (Bank.isOpen()) Execution.delay(5555, 8888);

        }
    }

    //Story: Close the Iron Group Bank
    void closeBank() {
        //Story: Find the save button
        ironBankIFC = Interfaces.getAt(724, 34);
        // Same component that groupBankIsOpen tests, so this does nothing when the group storage
        // screen is not showing.
        if (ironBankIFC != null) {
            //Story: Click the save button
            DirectInput.send(MenuAction.forInterfaceComponent(ironBankIFC, "Save"));
            // Waits for the group storage screen to disappear.
            Execution.delayUntil(() -> !groupBankIsOpen(), 555, 777);
        }
        if (alternate) {
            // Extra pause only in alternate mode.
            Execution.delay(1111, 2222);
        }
    }

    //Story: Check for a valid bank button
    boolean groupBankIsOpen() {
        //Story: Get a bank interface component
        ironBankIFC = Interfaces.getAt(724, 34);
        //Story: The interface is closed
        if (ironBankIFC == null)
            return false;

        //Story: The interface is open
        return ironBankIFC.isVisible();
    }

    //Story: Make sure you have all items that you wanted in your inventory
    public boolean hasKeptItems() {
        //Story: Search through each  item name in the String list
        for (String item : keptItems) {
            //Story: If the item is not found
            if (!Inventory.contains(item)) return false;
        }
        // True for an empty keptItems array; throws when keptItems is null.
        return true;
    }

    //Story: Make sure you have all items in your inventory that you wanted
    public boolean inventoryIsClean() {
        //Story: If no items are kept
        if (keptItems == null) {
            //Story: Check if the inventory is empty
            return Inventory.isEmpty();
        }
        //Story: Check if the inventory contains only the keptItems
        return hasKeptItems() && Inventory.getUsedSlots() == keptItems.length;
    }

    //Story: Limit how often the deposit button is clicked
    Timer limitDepositTimer = new Timer(3333);

    //Story: Deposit the inventory using the direct deposit button
    public void directDepositAll() {
        //Story: Declare the deposit button
        InterfaceComponent ifc = Interfaces.getAt(12, 44);
        // Falls back to a second deposit component when the first is absent.
        if (ifc == null) {
            //Story: Check the direct deposit button
            ifc = Interfaces.getAt(724, 18);
        }
        //Story: The interface should exists
        assert ifc != null;
        //Story: If the timer is not running
        if (!limitDepositTimer.isRunning()) {
            //Story: Start up the timer
            limitDepositTimer.reset();
            // Restarted on each click, so repeated calls within 3333 ms send no further deposit.
            limitDepositTimer.start();
            //Story: Interact with the button
            DirectInput.send(MenuAction.forInterfaceComponent(ifc, "Deposit inventory"));
            //Story: Wait until your inventory is empty
            Execution.delayUntil(Inventory::isEmpty, 333, 555);
            // Extra pause only when depositing from the group storage screen.
            if (groupBankIsOpen()) Execution.delay(555, 777);

        }
    }

    //Story: Arrays that will store the interactable points for all of the Inventory items and their item names
    ArrayList<InteractablePoint> pointList = new ArrayList<>();
    /**
     * Index-parallel with pointList: entry n of each describes the same slot; only the first slot
     * for each item name is recorded.
     */
    ArrayList<String> itemList = new ArrayList<>();

    //Story: Scan the inventory for items that are not kept
    public void scanInventory() {
        //Story: If there are kept items and no items in the point list
        if (keptItems != null && pointList.isEmpty()) {

            //Story: To get the SpriteItem from the inventory
            SpriteItem tempSprite;

            //Story: Scan through the entire inventory
            for (int i = 0; i < 28; i++) {
                // Slots 0 to 27 are read directly; empty slots give null and are skipped.
                tempSprite = Inventory.getItemIn(i);
                //Story: If the point list is empty
                if (pointList.isEmpty()) {
                    //Story: Make sure that the SpriteItem is valid and is not an item that should stay in the inventory
                    if (tempSprite != null && !blackSprite(tempSprite)) {
                        //Story: Add the item's name and interact-able point to the appropriate lists
                        itemList.add(tempSprite.getDefinition().getName());
                        // The first recorded item needs no duplicate check because both lists are
                        // still empty.
                        pointList.add(tempSprite.getInteractionPoint());
                    }
                } else
                    //Check if the item has not been added to the lists yet
                    if (tempSprite != null && !itemList.contains(tempSprite.getDefinition().getName()) && !blackSprite(tempSprite)) {
                        //Story: Add the item's name and interact-able point to the appropriate lists
                        itemList.add(tempSprite.getDefinition().getName());
                        // Later items are added only when their name is new, so a stack spread
                        // over several slots is clicked once.
                        pointList.add(tempSprite.getInteractionPoint());
                    }
            }
        }
    }

    //Story: Clear the scanned items
    public void clearScan() {
        // Both lists are cleared together to keep their indexes aligned.
        pointList.clear();
        itemList.clear();
    }

    //Story: Check whether the sprite item is a kept item
    boolean blackSprite(SpriteItem tempSprite) {
        //Story: Check each of the kept items name against the item in question
        for (String x : keptItems) {
            //Story: If the the item name matches one of the kept items name
            if (Objects.requireNonNull(tempSprite.getDefinition()).getName().equals(x)) {
                //Story: The item in question should be kept
                return true;
            }
        }
        //Story: This item is not a kept item
        return false;
    }

    //Story: Dump your inventory using primary method
    public void personalDump() {
        //Story: Find out what the bank will look like
        setBanking();

        // Ignores keptItems and group storage; everything in the inventory is deposited through
        // the normal bank.
        if (Bank.isOpen()) { //Story: The Bank interface is open

            //Story: If the inventory is not empty
            if (!Inventory.isEmpty()) {
                // Throttled by limitDepositTimer, so several calls may pass before the next
                // deposit click.
                directDepositAll();
            } else if (Bank.close()) {
                //Story: Close this bank and wait for it disappear
                Execution.delayUntil(() -> !Bank.isOpen(), 444, 777);
            }
        } else {
            //Story: Open the booth
            openBooth();
        }


    }

    //Story: Make a map area out of all the tiles for booth and banker finding
    Area createBankMap() {

        //Story: The corners for the bank map
        int lowX, highX, lowY, highY, plane;

        //Story: Set the values for lowX, highX, lowY and highY then check for any potential corner alterations
        lowX = highX = primeTile.getX();
        // The rectangle starts as the prime tile and grows to include every bank tile; tiles
        // (3200,3400), (3210,3395) and (3205,3410) give corners (3200,3395) and (3210,3410). The
        // plane always comes from the prime tile.
        lowY = highY = primeTile.getY();
        //Story: Get the plane info
        plane = primeTile.getPlane();

        //Story: Check the corner tile for boundary alterations
        for (Coordinate tempTile : bankTiles) {
            //Story: Validate the x values
            if (tempTile.getX() < lowX) {
                lowX = tempTile.getX();
            }
            if (tempTile.getX() > highX) {
                highX = tempTile.getX();
            }
            //Story: Validate the y values
            if (tempTile.getY() < lowY) {
                lowY = tempTile.getY();
            }
            if (tempTile.getY() > highY) {
                highY = tempTile.getY();
            }
        }

        //return the output of this method
        return new Area.Rectangular(new Coordinate(lowX, lowY, plane), new Coordinate(highX, highY, plane));
    }

}
