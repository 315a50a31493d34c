/*
 * Builds the item contribution window as one root with 13 children. Most ids come from
 * incrementing pid, starting at INTERFACE_ID, so each addX call and its child() placement share
 * one id. A 3x3 basket, a scroll pane of 28 single-slot item groups, a total value text and three
 * contribution buttons sit beside the title and labels. Every position is an offset from baseX and
 * baseY plus baseX2 and baseY2. There is a single instance, and its ids are registered only when
 * load runs.
 */
package com.client.graphics.interfaces.impl;

import com.client.Sprite;
import com.client.graphics.interfaces.RSInterface;

/**
 * Standalone interface: "Well of Goodwill - Item Contribution"
 */
public class DonateItemsInterface extends RSInterface {


        // Interface id space
        public static final int INTERFACE_ID = 35480; // root id we start at
	// Singleton instance
    private static final DonateItemsInterface INSTANCE = new DonateItemsInterface();
    /**
     * Returns the one instance created at class initialization; the private constructor prevents
     * any other.
     */
    public static DonateItemsInterface get() { return INSTANCE; }
        private DonateItemsInterface() {
                super();
        }

        public void load() {
        // Start
        int pid = INTERFACE_ID;
        int cid = 0;

        // Base interface
        RSInterface inter = addInterface(pid++);
        // Thirteen slots, one for each child() call below; cid advances once per call.
        inter.totalChildren(13);

        // Main background / title
        int baseX  = 104, baseY  = 54;
        // Both stay zero; changing them shifts the whole layout, because every position adds them.
        int baseX2 = 0, baseY2 = 0;
        // Background sprite
        addSprite(pid, new Sprite("wogw_interface/donateitems"));

        // Register sprite/position at 'pid' and advance
        inter.child(cid++, pid++, baseX + baseX2, baseY + baseY2);
        // Creates at the id pid currently holds; the next child() call places that id and advances
        // pid, so each create-then-place pair must stay together.
        addText(pid, 2, 0xFF9933, true, "Well of Goodwill - Item Contribution");
        inter.child(cid++, pid++, baseX + baseX2 + 153, baseY + baseY2 + 10);

        // Children 37302 and 37303 are placed at the same spot, but load does not create them.
        inter.child(cid++, 37302, baseX + baseX2 + 294, baseY + baseY2 + 9);
        inter.child(cid++, 37303, baseX + baseX2 + 294, baseY + baseY2 + 9);

        // Left panel label
        addText(pid, 0, 0xFF9933, true, "Sacrifice");
        inter.child(cid++, pid++, baseX + baseX2 + 70, baseY + baseY2 + 43);

        // Right panel label (eligible items will be displayed)
        addText(pid, 0, 0xFF9933, true, "Eligible to Donate");
        inter.child(cid++, pid++, baseX + baseX2 + 224, baseY + baseY2 + 43);

        // Donation basket container (3x3)
        int basketGridId = 35580;
        // The basket uses the fixed id 35580, outside the pid run, which ends at 35488 with the
        // last button.
        addInventoryContainer(basketGridId, 3, 3, 10, 10, false, new String[] {"Remove"});
        inter.child(cid++, basketGridId, baseX + baseX2 + 17, baseY + baseY2 + 66);

        // Eligible items
        int eligibleScrollId = 35680;
        int eligibleItemStartId = 35700;
        int totalSlots = 28;
        int itemsPerRow = 4;
        int xSpacing = 35;
        int ySpacing = 32;
        int scrollWidth = 140;
        int scrollHeight = 122;
        int scrollOffsetX = 150;
        int scrollOffsetY = 62;

        // Create scrollable container for eligible items
        RSInterface scroll = addTabInterface(eligibleScrollId);
        scroll.width = scrollWidth;
        scroll.height = scrollHeight;
        // Scroll height covers every row: (28 + 3) / 4 = 7 rows times 32 gives 224 pixels, against
        // a 122-pixel view.
        scroll.scrollMax = ((totalSlots + itemsPerRow - 1) / itemsPerRow) * ySpacing;
        scroll.totalChildren(totalSlots);

        // Populate eligible items grid
        for (int i = 0; i < totalSlots; i++) {
            int slotId = eligibleItemStartId + i;
            
            addToItemGroup(slotId, 1, 1, 1, 0, true, "Add");
            // Slots fill rows of four from left to right; slot 13 lands at x 35, y 96 inside the
            // pane.
            int x = (i % itemsPerRow) * xSpacing;
            int y = (i / itemsPerRow) * ySpacing;
            scroll.child(i, slotId, x, y);
        }

        // Add scroll container to main interface
        inter.child(cid++, eligibleScrollId, baseX + baseX2 + scrollOffsetX, baseY + baseY2 + scrollOffsetY);
        

        // Bottom text: Total Value placeholder
        int totalValueTextId = 35490;
        // Fixed id 35490 sits just past 35488, the last id pid hands out.
        addText(totalValueTextId, 0, 0xFF9933, true, "@whi@Total Value: 0 GP");
        inter.child(cid++, totalValueTextId, baseX + baseX2 + 225, baseY + baseY2 + 213);

        // Max 9 items notice
        addText(pid, 0, 0xFF9933, true, "Max [9] items per contribution.");
        inter.child(cid++, pid++, baseX + baseX2 + 225, baseY + baseY2 + 194);

        // Primary contribute button
        addButton(pid, new Sprite("wogw_interface/statsbutton"), "Contribute XP", 1);
        inter.child(cid++, pid++, baseX + baseX2 + 20, baseY + baseY2 + 200);

        // Secondary action(s)
        addButton(pid, new Sprite("wogw_interface/voidbutton"), "Contribute PC", 1);
        inter.child(cid++, pid++, baseX + baseX2 + 60, baseY + baseY2 + 200);

        // Last pid-based child; after this call cid reaches 13, filling every reserved slot.
        addButton(pid, new Sprite("wogw_interface/coinsbutton"), "Contribute DR", 1);
        inter.child(cid++, pid++, baseX + baseX2 + 100, baseY + baseY2 + 200);
    }
}
