/*
 * Holds int constants that give each animation name a fixed numeric id. The class has no methods
 * or state beyond them. Every field is a static final int set from a literal, which makes it a
 * compile-time constant. Java therefore copies the number into each class that reads it, and a
 * changed value reaches those classes only when they are compiled again.
 */
package unnamed;

public final class AnimIds
{
    public final static int abc_fade_in = 2130968576;
    public final static int abc_fade_out = 2130968577;
    public final static int abc_grow_fade_in_from_bottom = 2130968578;
    public final static int abc_shrink_fade_out_from_bottom = 2130968579;
    public final static int abc_slide_in_bottom = 2130968580;
    public final static int abc_slide_in_top = 2130968581;
    public final static int abc_slide_out_bottom = 2130968582;
    public final static int abc_slide_out_top = 2130968583;
    public final static int alpha_in = 2130968584;
    public final static int alpha_out = 2130968585;
    public final static int enter = 2130968586;
    public final static int enter_left = 2130968587;
    public final static int enter_right = 2130968588;
    public final static int exit = 2130968589;
    public final static int exit_left = 2130968590;
    public final static int exit_right = 2130968591;
    public final static int fade_in = 2130968592;
    /**
     * Values rise in listing order but are not contiguous. fade_in is 2130968592 and logo_anim is
     * 2130968594, and later steps skip 2130968609 and 2130968614. An id therefore cannot be
     * computed by adding one to its neighbour's value.
     */
    public final static int logo_anim = 2130968594;
    public final static int menu_button_rotate_left = 2130968595;
    public final static int menu_button_rotate_right = 2130968596;
    public final static int open_next = 2130968597;
    public final static int pop_enter = 2130968598;
    public final static int pop_enter_left = 2130968599;
    public final static int pop_enter_right = 2130968600;
    public final static int pop_exit = 2130968601;
    public final static int pop_exit_left = 2130968602;
    public final static int pop_exit_right = 2130968603;
    public final static int pop_up_slide_down = 2130968604;
    public final static int pop_up_slide_out = 2130968605;
    public final static int pop_up_slide_top = 2130968606;
    public final static int push_left_down = 2130968607;
    public final static int push_left_up = 2130968608;
    public final static int slide_list_in = 2130968610;
    public final static int slide_list_out = 2130968611;
    public final static int slide_menu_in = 2130968612;
    public final static int slide_menu_out = 2130968613;
    public final static int zoom_out = 2130968615;
}
