/*
 * Plain mutable record of money, streak bonus, unlock list, last bonus date and share string;
 * initial resets all five to starting values.
 */
package app.content.loader.core;

import java.util.ArrayList;

class Setting {
    public int money;
    public int bonus;
    public ArrayList<Integer> unlock;
    public String date;
    public String share;

    public void initial(){
        this.money = 0;
        this.bonus = 1;
        this.unlock = new ArrayList<>();
        this.date = null;
        this.share = null;
    }
}
