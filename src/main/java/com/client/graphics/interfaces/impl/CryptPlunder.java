package com.client.graphics.interfaces.impl;

import com.client.Client;
import com.client.Sprite;
import com.client.definitions.ItemDefinition;

import java.util.concurrent.ThreadLocalRandom;

/**
 * Pyramid of 10 item boxes in rows of 1, 2, 3 and 4; a highlight cycles through them while active,
 * then lands on the index from setIndex and reports it.
 */
public class CryptPlunder {

    private final int width, height;

    private final int strokeWidth;
    private final int color;
    private final int alpha;
    private final int closure;
    private final boolean fill;

    private final Sprite icon;
    private double angleVel = 0.0;          // deg per tick
    private double angle = 0.0;             // deg (straight up)
    private int index = -1;
    private long startTime;
    private long endTime;
    private final double INITIAL_DRAG = 0.993;        // Slow deceleration for longer spin
    private final double LATER_DRAG = 0.988;

    /**
     * setIndex must hold 0 to items.length - 1 before the spin ends, because notifyServer reads
     * items[index]; the default -1 would throw.
     */
    private int[] items = {
            6970,
            6970,
            6970,
            6970,
            6970,
			6970,
			6970,
			6970,
			6970,
			6970,
    };

    private boolean active;
    private int currentIndex = -1;
    
    // Pyramid sequence: indices 0-9 for 10 positions
    // Box layout indices: Row 0: 0, Row 1: 1-2, Row 2: 3-5, Row 3: 6-9
    // Sequence: 0, then 1-2, then 3-5, then 6-9, then repeat from 0
    private int[] pyramidSequence = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9};
    private int stepsTaken = 0;
    private int totalSteps = 0;  // Total number of steps to take before stopping
    private final Sprite hoverSprite;

    public CryptPlunder(int width, int height, int strokeWidth, int color, int alpha, int closure,
            boolean fill, int segments, Sprite icon, Sprite hoverSprite) {
        this.width = width;
        this.height = height;
        this.strokeWidth = strokeWidth;
        this.color = color;
        this.alpha = alpha;
        this.closure = closure;
        this.fill = fill;
        this.icon = icon;
        this.hoverSprite = hoverSprite;
    }

    public void render(int x, int y) {
        // Pyramid layout: 4 rows
        // Row 0: 1 item (top, centered)
        // Row 1: 2 items (below top)
        // Row 2: 3 items (below row 1)
        // Row 3: 4 items (bottom)
        
        final int[] rowCounts = {1, 2, 3, 4}; // Number of items per row
        final int totalRows = rowCounts.length;
        // Boxes are sized by the widest row: width 200 and height 160 give 50 by 40 boxes.
        final int maxBoxesInRow = rowCounts[totalRows - 1]; // Max boxes in any row (4)
        
        // Calculate box dimensions
        final int boxWidth = width / maxBoxesInRow;
        final int boxHeight = height / totalRows;
        
        int idx = 0;
        
        // Update animation first
        update();
        
        // Render each row of the pyramid
        for (int row = 0; row < totalRows; row++) {
            int boxesInRow = rowCounts[row];
            
            // Calculate row width (number of boxes * box width)
            int rowWidth = boxesInRow * boxWidth;
            
            // Center the row horizontally
            int rowXStart = x + (width - rowWidth) / 2;
            int rowY = y + row * boxHeight;
            
            for (int col = 0; col < boxesInRow; col++) {
                int boxX = rowXStart + col * boxWidth;
                
                // Draw item if available
                if (idx < items.length) {
                    Sprite itemSprite = ItemDefinition.getSprite(items[idx], 1, 0);
                    if (ItemDefinition.lookup(items[idx]).customSpriteLocation != null) {
                        itemSprite = new Sprite(ItemDefinition.lookup(items[idx]).customSpriteLocation);
                    }
                    if (itemSprite != null) {
                        // Center item in box
                        int itemX = boxX + (boxWidth - itemSprite.myWidth) / 2;
                        int itemY = rowY + (boxHeight - itemSprite.myHeight) / 2;
                        itemSprite.drawSprite(itemX, itemY);
                    }
                }
                // idx advances even when nothing is drawn, so box positions always line up with
                // items indexes.
                idx++;
            }
        }

        // Drawn after the items so the highlight sits on top.
        if (currentIndex >= 0) {
            // Calculate position of currentIndex in pyramid layout
            int selectedRow = 0;
            int selectedCol = 0;
            int cumulativeIndex = 0;
            
            for (int row = 0; row < totalRows; row++) {
                // Maps the flat index to a row and column: index 4 passes row starts 0, 1 and 3,
                // and 4 < 3 + 3, so it lands on row 2, column 1.
                if (currentIndex < cumulativeIndex + rowCounts[row]) {
                    selectedRow = row;
                    selectedCol = currentIndex - cumulativeIndex;
                    break;
                }
                cumulativeIndex += rowCounts[row];
            }
            
            // Calculate position
            int hoverRowWidth = rowCounts[selectedRow] * boxWidth;
            int hoverRowXStart = x + (width - hoverRowWidth) / 2;
            int hoverX = hoverRowXStart + selectedCol * boxWidth;
            int hoverY = y + selectedRow * boxHeight;
            
            // Center hover sprite in box
            hoverSprite.drawAdvancedSprite(
                hoverX + (boxWidth - hoverSprite.myWidth) / 2,
                hoverY + (boxHeight - hoverSprite.myHeight) / 2
            );
        }

        // Centered horizontally and raised above the top edge by height / 12.
        icon.drawAdvancedSprite(x + width / 2 - icon.myWidth / 2, y - height / 12);

    }

    public void init() {
        angle = 0;
        angleVel = 0.05;
        
        // Random total number of steps; each step accounts for 5 ms
        totalSteps = ThreadLocalRandom.current().nextInt(300, 600);
        
        // Calculate total animation time: totalSteps * 5 ms per step
        int totalAnimationTime = totalSteps * 5;
       
        startTime = System.currentTimeMillis();
        endTime = startTime + totalAnimationTime;
        active = true;
    }

    /**
     * The highlight moves one box per call (render calls this once per frame); only the stop
     * moment depends on wall-clock time.
     */
    public void update() {
        if (!active) {
            return;
        }
        
        long currentTime = System.currentTimeMillis();
        long elapsedTime = currentTime - startTime;
        
        // Check if we've reached the stop time
        if (currentTime >= endTime) {
            active = false;
            currentIndex = index;
            notifyServer();
            return;
        }

        // Calculate drag based on progress through the animation
        // Start with initial drag and lower it as the animation progresses
        double progress = (double) elapsedTime / (endTime - startTime);
        // Drag falls from 0.993 toward 0.893, so the 0.1 floor is never reached.
        double drag = Math.max(0.1, INITIAL_DRAG - (progress * 0.1)); // Gradually increase friction

        angleVel *= drag;
        
        // Advance to next step in pyramid sequence
        stepsTaken++;
        // stepsTaken is not reset in init, so each spin continues the cycle from where the last
        // one stopped.
        currentIndex = pyramidSequence[stepsTaken % pyramidSequence.length];

        angle += angleVel;
        if (angle >= 360.0) {
            angle -= 360.0;
        }
    }
    
    public void setItems(int[] items) {
        this.items = items;
    }
    
    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Opcode 124 followed by four ints: a constant, the index, the item id at that index, and the
     * index again; the reader must use this exact order.
     */
    private void notifyServer() {
        Client.stream.createFrame(124);
        Client.stream.writeDWord(73331);
        Client.stream.writeDWord(index);
        Client.stream.writeDWord(items[index]);
        Client.stream.writeDWord(index);
    }
}
