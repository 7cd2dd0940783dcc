package daltavo.com.daltavo;

/**
 * One theme or package of the home screen's grids: its name and its drawable.
 */
public class Item {

    private String name;
    private int drawableId;

    public Item(String name, int drawableId) {
        this.name = name;
        this.drawableId = drawableId;
    }

    public String getName() {
        return name;
    }

    public int getDrawableId() {
        return drawableId;
    }
}
