/*
 * Builds the fixed look for one block kind: the constructor adds four KindHolder objects for the
 * kind to a list, then creates one ThemeConfig and fills it in a single switch on the kind. Every
 * branch sets a primary color, a texture, one or more color-to-texture regions, one or more
 * palette colors, a size and a secondary color. The branches that call setEnabled(true) also set a
 * margin, and four of them also call setComplete(true). Nothing in the class changes the set after
 * construction, and the two getters return the count and the same ThemeConfig instance.
 */
package com.prisanex.snakevsblocks.model;

import com.badlogic.gdx.graphics.Color;
import com.prisanex.snakevsblocks.core.BlockKind;
import com.prisanex.snakevsblocks.core.Assets.Textures;
import com.prisanex.snakevsblocks.ui.ThemeConfig;
import java.util.ArrayList;

public final class BlockSet {
    /**
     * Raw list that ends up holding the four KindHolder objects the constructor adds, all built
     * from the same kind.
     */
    private ArrayList items = new ArrayList();

    /**
     * Fixed at 4, the same count as the holders added to items; no code in this class reassigns
     * it, so getSize always returns 4.
     */
    private int size = 4;

    /**
     * Created once in the constructor and configured by exactly one switch branch; getAppearance
     * returns this same object.
     */
    private ThemeConfig appearance;

    /**
     * Runs three steps in this order: fill items, create the ThemeConfig, then configure it by
     * kind. If construction returns normally, appearance is therefore never null.
     */
    public BlockSet(BlockKind kind, int colorNum) {
        // Four iterations with one holder each, so items ends with exactly four entries whatever
        // the kind.
        for (int i = 0; i < 4; i++) {
            items.add(new KindHolder(kind));
        }
        // Each BlockSet gets a fresh ThemeConfig, so two sets of the same kind do not share one
        // config object.
        appearance = new ThemeConfig();
        // Java matches the case labels no matter where default is written, so default only serves
        // kinds with no case below, and its break keeps it from falling into RED. Switching on a
        // null kind throws NullPointerException, so no branch runs for null.
        switch (kind) {
            default:
                // Default look: plain texture, one region, gray palette and gray secondary color,
                // size 0.25. setEnabled is not called here, so the flag keeps whatever value a new
                // ThemeConfig starts with.
                appearance.setPrimaryColor(new Color(1.0f, 1.0f, 1.0f, 1.0f));
                appearance.setTexture(Textures.plain);
                appearance.putRegion(new Color(1.0f, 1.0f, 1.0f, 1.0f), Textures.plain);
                appearance.addPaletteColor(Color.GRAY);
                appearance.setSize(0.25f);
                appearance.setSecondaryColor(Color.GRAY);
                break;
            case RED:
                appearance.setEnabled(false);
                // Every color slot for this kind uses the same Color.YELLOW field.
                appearance.setPrimaryColor(Color.YELLOW);
                appearance.setTexture(Textures.plain);
                appearance.putRegion(Color.YELLOW, Textures.plain);
                appearance.addPaletteColor(Color.YELLOW);
                appearance.setSize(0.25f);
                appearance.setSecondaryColor(Color.YELLOW);
                break;
            case YELLOW:
                // Seven regions, all on the plain texture. The last one reuses Color.RED, the field
                // that is also given as the primary and secondary color.
                appearance.setEnabled(false);
                appearance.setPrimaryColor(Color.RED);
                appearance.setTexture(Textures.plain);
                appearance.putRegion(Color.ORANGE, Textures.plain);
                appearance.putRegion(Color.YELLOW, Textures.plain);
                appearance.putRegion(Color.GREEN, Textures.plain);
                appearance.putRegion(Color.BLUE, Textures.plain);
                appearance.putRegion(Color.NAVY, Textures.plain);
                appearance.putRegion(Color.PURPLE, Textures.plain);
                appearance.putRegion(Color.RED, Textures.plain);
                appearance.addPaletteColor(Color.GRAY);
                appearance.setSize(0.25f);
                appearance.setSecondaryColor(Color.RED);
                break;
            case GREEN:
                appearance.setEnabled(false);
                // Primary and secondary are built from the same int value as two separate Color
                // objects. The nine plain-texture regions each use their own value, while the
                // palette holds only Color.GRAY.
                appearance.setPrimaryColor(new Color(16733695));
                appearance.setTexture(Textures.plain);
                appearance.putRegion(new Color(452945663), Textures.plain);
                appearance.putRegion(new Color(872380415), Textures.plain);
                appearance.putRegion(new Color(1308592383), Textures.plain);
                appearance.putRegion(new Color(1728027135), Textures.plain);
                appearance.putRegion(new Color(-2130728193), Textures.plain);
                appearance.putRegion(new Color(-1711293441), Textures.plain);
                appearance.putRegion(new Color(-1291858689), Textures.plain);
                appearance.putRegion(new Color(-855646721), Textures.plain);
                appearance.putRegion(new Color(-436211969), Textures.plain);
                appearance.addPaletteColor(Color.GRAY);
                appearance.setSize(0.25f);
                appearance.setSecondaryColor(new Color(16733695));
                break;
            case BRICK:
                appearance.setEnabled(false);
                // Unlike the other plain-look kinds, the primary color here has its red component
                // lowered to 0.5. The brick texture is used for both the main texture and the one
                // region, with size 0.26.
                appearance.setPrimaryColor(new Color(0.5f, 1.0f, 1.0f, 1.0f));
                appearance.setTexture(Textures.brick);
                appearance.putRegion(new Color(1.0f, 1.0f, 1.0f, 1.0f), Textures.brick);
                appearance.addPaletteColor(new Color(12321023));
                appearance.setSize(0.26f);
                appearance.setSecondaryColor(new Color(12321023));
                break;
            case PIG:
                // Like every branch that calls setEnabled(true), this one also sets a margin. It
                // is the only enabled kind whose region uses the plain texture, tinted with the
                // same value used for its palette and secondary color. Its size of 0.24 is the
                // smallest any branch sets.
                appearance.setEnabled(true);
                appearance.setPrimaryColor(new Color(1.0f, 1.0f, 1.0f, 1.0f));
                appearance.setTexture(Textures.pigHead);
                appearance.putRegion(new Color(-4278017), Textures.plain);
                appearance.addPaletteColor(new Color(-4278017));
                appearance.setSize(0.24f);
                appearance.setMargin(0.3f);
                appearance.setSecondaryColor(new Color(-4278017));
                break;
            case KITTY:
                appearance.setEnabled(true);
                appearance.setPrimaryColor(new Color(1.0f, 1.0f, 1.0f, 1.0f));
                appearance.setTexture(Textures.kittyHead);
                appearance.putRegion(new Color(1.0f, 1.0f, 1.0f, 1.0f), Textures.kittyBody);
                appearance.addPaletteColor(Color.GRAY);
                appearance.setSize(0.28f);
                appearance.setMargin(0.3f);
                appearance.setSecondaryColor(Color.GRAY);
                break;
            case DOG:
                appearance.setEnabled(true);
                appearance.setPrimaryColor(new Color(1.0f, 1.0f, 1.0f, 1.0f));
                appearance.setTexture(Textures.dogHead);
                appearance.putRegion(new Color(1.0f, 1.0f, 1.0f, 1.0f), Textures.dogBody);
                // The four white regions differ only in alpha, stepping down by 0.001 from 1.0 to
                // 0.997. In order they map to body, alternate body, body and body.
                appearance.putRegion(new Color(1.0f, 1.0f, 1.0f, 0.999f), Textures.dogBodyAlt);
                appearance.putRegion(new Color(1.0f, 1.0f, 1.0f, 0.998f), Textures.dogBody);
                appearance.putRegion(new Color(1.0f, 1.0f, 1.0f, 0.997f), Textures.dogBody);
                // Four palette entries, as many as the regions above: three built from one value
                // and a fourth from another.
                appearance.addPaletteColor(new Color(-610581761));
                appearance.addPaletteColor(new Color(-610581761));
                appearance.addPaletteColor(new Color(-610581761));
                appearance.addPaletteColor(new Color(2018650367));
                appearance.setSize(0.27f);
                appearance.setMargin(0.32f);
                appearance.setSecondaryColor(new Color(-610581761));
                break;
            case FROG:
                appearance.setEnabled(true);
                appearance.setPrimaryColor(new Color(1.0f, 1.0f, 1.0f, 1.0f));
                appearance.setTexture(Textures.frogHead);
                appearance.putRegion(new Color(1.0f, 1.0f, 1.0f, 1.0f), Textures.frogBody);
                appearance.addPaletteColor(new Color(-2101477121));
                appearance.setSize(0.27f);
                appearance.setMargin(0.28f);
                appearance.setSecondaryColor(new Color(-2101477121));
                break;
            case TIGER:
                appearance.setEnabled(true);
                appearance.setPrimaryColor(new Color(1.0f, 1.0f, 1.0f, 1.0f));
                appearance.setTexture(Textures.tigerHead);
                appearance.putRegion(new Color(1.0f, 1.0f, 1.0f, 1.0f), Textures.tigerBody);
                // The second region is white at alpha 0.999 on the alternate body texture, the
                // same pattern DOG and COW use for their extra regions. The palette still has only
                // one entry.
                appearance.putRegion(new Color(1.0f, 1.0f, 1.0f, 0.999f), Textures.tigerBodyAlt);
                appearance.addPaletteColor(new Color(-4980481));
                appearance.setSize(0.27f);
                appearance.setMargin(0.3f);
                appearance.setSecondaryColor(new Color(-4980481));
                break;
            case GOLD:
                appearance.setEnabled(false);
                appearance.setPrimaryColor(new Color(1.0f, 1.0f, 1.0f, 1.0f));
                appearance.setTexture(Textures.gold);
                appearance.putRegion(new Color(1.0f, 1.0f, 1.0f, 1.0f), Textures.gold);
                appearance.addPaletteColor(new Color(-2686721));
                appearance.setSize(0.27f);
                appearance.setSecondaryColor(new Color(-2686721));
                break;
            case LADYBUG:
                appearance.setEnabled(false);
                appearance.setPrimaryColor(new Color(1.0f, 1.0f, 1.0f, 1.0f));
                appearance.setTexture(Textures.ladybugHead);
                appearance.putRegion(new Color(1.0f, 1.0f, 1.0f, 1.0f), Textures.ladybugBody);
                // The palette uses Color.RED while the secondary color is Color.GRAY, so in this
                // branch the two differ.
                appearance.addPaletteColor(Color.RED);
                appearance.setSize(0.27f);
                appearance.setSecondaryColor(Color.GRAY);
                break;
            case PANDA:
                appearance.setEnabled(true);
                appearance.setPrimaryColor(new Color(1.0f, 1.0f, 1.0f, 1.0f));
                appearance.setTexture(Textures.pandaHead);
                appearance.putRegion(new Color(1.0f, 1.0f, 1.0f, 1.0f), Textures.pandaBody);
                appearance.addPaletteColor(Color.GRAY);
                appearance.setSize(0.26f);
                appearance.setMargin(0.29f);
                appearance.setSecondaryColor(Color.GRAY);
                break;
            case LEMON:
                appearance.setEnabled(false);
                appearance.setPrimaryColor(new Color(1.0f, 1.0f, 1.0f, 1.0f));
                appearance.setTexture(Textures.lemon);
                appearance.putRegion(new Color(1.0f, 1.0f, 1.0f, 1.0f), Textures.lemon);
                appearance.addPaletteColor(new Color(-34537217));
                appearance.setSize(0.25f);
                appearance.setSecondaryColor(new Color(-34537217));
                break;
            case HEART:
                appearance.setEnabled(false);
                appearance.setPrimaryColor(new Color(1.0f, 1.0f, 1.0f, 1.0f));
                appearance.setTexture(Textures.heart);
                appearance.putRegion(new Color(1.0f, 1.0f, 1.0f, 1.0f), Textures.heart);
                appearance.addPaletteColor(new Color(-16752385));
                appearance.setSize(0.25f);
                appearance.setSecondaryColor(new Color(-16752385));
                break;
            case STAR:
                appearance.setEnabled(false);
                appearance.setPrimaryColor(new Color(1.0f, 1.0f, 1.0f, 1.0f));
                appearance.setTexture(Textures.star);
                appearance.putRegion(new Color(1.0f, 1.0f, 1.0f, 1.0f), Textures.star);
                appearance.addPaletteColor(new Color(-521985));
                appearance.setSize(0.25f);
                appearance.setSecondaryColor(new Color(-521985));
                break;
            case RASPBERRY:
                appearance.setEnabled(false);
                appearance.setPrimaryColor(new Color(1.0f, 1.0f, 1.0f, 1.0f));
                appearance.setTexture(Textures.raspberry);
                appearance.putRegion(new Color(1.0f, 1.0f, 1.0f, 1.0f), Textures.raspberry);
                appearance.addPaletteColor(new Color(-15847681));
                appearance.setSize(0.28f);
                appearance.setSecondaryColor(new Color(-15847681));
                break;
            case SNOWFLAKE:
                appearance.setEnabled(false);
                appearance.setPrimaryColor(new Color(1.0f, 1.0f, 1.0f, 1.0f));
                appearance.setTexture(Textures.snowflake);
                appearance.putRegion(new Color(1.0f, 1.0f, 1.0f, 1.0f), Textures.snowflake);
                // This palette entry has every component at 0.0, so its alpha makes it fully
                // transparent. The secondary color comes from a separate int value rather than
                // repeating the palette entry.
                appearance.addPaletteColor(new Color(0.0f, 0.0f, 0.0f, 0.0f));
                appearance.setSize(0.28f);
                appearance.setSecondaryColor(new Color(1472856063));
                break;
            case CAR:
                appearance.setEnabled(true);
                // setComplete(true) is called only in this branch and in ROBOT, SKELET and
                // FORMULA. Every other branch leaves that flag at the ThemeConfig default.
                appearance.setComplete(true);
                appearance.setPrimaryColor(new Color(1.0f, 1.0f, 1.0f, 1.0f));
                appearance.setTexture(Textures.carHead);
                appearance.putRegion(new Color(1.0f, 1.0f, 1.0f, 1.0f), Textures.carBody);
                appearance.addPaletteColor(new Color(0.0f, 0.0f, 0.0f, 0.0f));
                appearance.setSize(0.29f);
                appearance.setMargin(0.29f);
                appearance.setSecondaryColor(new Color(-16752385));
                break;
            case ROBOT:
                appearance.setEnabled(true);
                appearance.setComplete(true);
                appearance.setPrimaryColor(new Color(1.0f, 1.0f, 1.0f, 1.0f));
                appearance.setTexture(Textures.robotHead);
                appearance.putRegion(new Color(1.0f, 1.0f, 1.0f, 1.0f), Textures.robotBody);
                appearance.addPaletteColor(new Color(-1815613441));
                // 0.3 is the largest size any branch sets, and ROBOT, SKELET and FORMULA share it,
                // so sizes across all branches run from 0.24 to 0.3.
                appearance.setSize(0.3f);
                appearance.setMargin(0.35f);
                appearance.setSecondaryColor(new Color(-857081345));
                break;
            case SKELET:
                appearance.setEnabled(true);
                appearance.setComplete(true);
                appearance.setPrimaryColor(new Color(1.0f, 1.0f, 1.0f, 1.0f));
                appearance.setTexture(Textures.skeletonHead);
                appearance.putRegion(new Color(1.0f, 1.0f, 1.0f, 1.0f), Textures.skeletonBody);
                appearance.addPaletteColor(new Color(0.0f, 0.0f, 0.0f, 0.0f));
                appearance.setSize(0.3f);
                appearance.setMargin(0.35f);
                appearance.setSecondaryColor(Color.GRAY);
                break;
            case FORMULA:
                appearance.setEnabled(true);
                appearance.setComplete(true);
                appearance.setPrimaryColor(new Color(1.0f, 1.0f, 1.0f, 1.0f));
                appearance.setTexture(Textures.formulaHead);
                appearance.putRegion(new Color(1.0f, 1.0f, 1.0f, 1.0f), Textures.formulaBody);
                appearance.addPaletteColor(new Color(0.0f, 0.0f, 0.0f, 0.0f));
                appearance.setSize(0.3f);
                appearance.setMargin(0.3f);
                appearance.setSecondaryColor(Color.RED);
                break;
            case GRADIENT:
                appearance.setEnabled(false);
                // The primary color and the nine regions give ten values in a fixed order. The
                // palette below lists the same ten values in the same order, starting with the
                // primary value, and the secondary color repeats the primary value.
                appearance.setPrimaryColor(new Color(-16722689));
                appearance.setTexture(Textures.plain);
                appearance.putRegion(new Color(-16717057), Textures.plain);
                appearance.putRegion(new Color(-16711681), Textures.plain);
                appearance.putRegion(new Color(-369033217), Textures.plain);
                appearance.putRegion(new Color(-721354753), Textures.plain);
                appearance.putRegion(new Color(-1090453505), Textures.plain);
                appearance.putRegion(new Color(-1442775041), Textures.plain);
                appearance.putRegion(new Color(-1795096577), Textures.plain);
                appearance.putRegion(new Color(-2147418113), Textures.plain);
                appearance.putRegion(new Color(1778450431), Textures.plain);
                appearance.addPaletteColor(new Color(-16722689));
                appearance.addPaletteColor(new Color(-16717057));
                appearance.addPaletteColor(new Color(-16711681));
                appearance.addPaletteColor(new Color(-369033217));
                appearance.addPaletteColor(new Color(-721354753));
                appearance.addPaletteColor(new Color(-1090453505));
                appearance.addPaletteColor(new Color(-1442775041));
                appearance.addPaletteColor(new Color(-1795096577));
                appearance.addPaletteColor(new Color(-2147418113));
                appearance.addPaletteColor(new Color(1778450431));
                appearance.setSize(0.25f);
                appearance.setSecondaryColor(new Color(-16722689));
                break;
            case MELON:
                appearance.setEnabled(false);
                // One int value feeds the primary color, the single region, the palette and the
                // secondary color, each as a new Color object.
                appearance.setPrimaryColor(new Color(11468799));
                appearance.setTexture(Textures.plain);
                appearance.putRegion(new Color(11468799), Textures.plain);
                appearance.addPaletteColor(new Color(11468799));
                appearance.setSize(0.25f);
                appearance.setSecondaryColor(new Color(11468799));
                break;
            case COW:
                appearance.setEnabled(true);
                appearance.setPrimaryColor(new Color(1.0f, 1.0f, 1.0f, 1.0f));
                appearance.setTexture(Textures.cowHead);
                appearance.putRegion(new Color(1.0f, 1.0f, 1.0f, 1.0f), Textures.cowBody);
                // Three white regions at alpha 1.0, 0.999 and 0.998: the first two use the body
                // texture and the third uses the alternate one. The three palette entries below
                // follow the same two-then-one split of values.
                appearance.putRegion(new Color(1.0f, 1.0f, 1.0f, 0.999f), Textures.cowBody);
                appearance.putRegion(new Color(1.0f, 1.0f, 1.0f, 0.998f), Textures.cowBodyAlt);
                appearance.addPaletteColor(new Color(-101720065));
                appearance.addPaletteColor(new Color(-101720065));
                appearance.addPaletteColor(new Color(-1753460225));
                appearance.setSize(0.27f);
                appearance.setMargin(0.31f);
                // The secondary color comes from Color.GRAY, not from the palette values above.
                appearance.setSecondaryColor(Color.GRAY);
                break;
            case SNAKE:
                appearance.setEnabled(true);
                appearance.setPrimaryColor(new Color(1.0f, 1.0f, 1.0f, 1.0f));
                appearance.setTexture(Textures.snakeHead);
                appearance.putRegion(new Color(1.0f, 1.0f, 1.0f, 1.0f), Textures.snakeBody);
                // Here the palette and the secondary color come from different int values, while
                // many other branches reuse one value for both.
                appearance.addPaletteColor(new Color(-1999554561));
                appearance.setSize(0.27f);
                appearance.setMargin(0.35f);
                appearance.setSecondaryColor(new Color(-33595649));
                break;
            case FLOWER:
                appearance.setEnabled(false);
                appearance.setPrimaryColor(new Color(1.0f, 1.0f, 1.0f, 1.0f));
                appearance.setTexture(Textures.flowerHead);
                appearance.putRegion(new Color(1.0f, 1.0f, 1.0f, 1.0f), Textures.flowerBody);
                appearance.addPaletteColor(new Color(0.0f, 0.0f, 0.0f, 0.0f));
                appearance.setSize(0.28f);
                appearance.setSecondaryColor(Color.GRAY);
                break;
            case COOKIE:
                appearance.setEnabled(false);
                appearance.setPrimaryColor(new Color(1.0f, 1.0f, 1.0f, 1.0f));
                // Uses a separate head texture and body region like the enabled kinds, but it
                // calls setEnabled(false) and sets no margin.
                appearance.setTexture(Textures.cookieHead);
                appearance.putRegion(new Color(1.0f, 1.0f, 1.0f, 1.0f), Textures.cookieBody);
                appearance.addPaletteColor(new Color(-358461697));
                appearance.setSize(0.27f);
                appearance.setSecondaryColor(new Color(-358461697));
                break;
            case UFO:
                appearance.setEnabled(false);
                appearance.setPrimaryColor(new Color(1.0f, 1.0f, 1.0f, 1.0f));
                appearance.setTexture(Textures.ufo);
                appearance.putRegion(new Color(1.0f, 1.0f, 1.0f, 1.0f), Textures.ufo);
                appearance.addPaletteColor(new Color(0.0f, 0.0f, 0.0f, 0.0f));
                appearance.setSize(0.27f);
                appearance.setSecondaryColor(Color.GRAY);
                break;
        }
    }

    /**
     * Returns the size field, which stays at 4 as set in its declaration.
     */
    public final int getSize() {
        return size;
    }

    /**
     * Returns the ThemeConfig built by the constructor itself, not a copy. Setter calls made
     * through this reference therefore change this set's look for everyone who holds it.
     */
    public final ThemeConfig getAppearance() {
        return appearance;
    }
}
