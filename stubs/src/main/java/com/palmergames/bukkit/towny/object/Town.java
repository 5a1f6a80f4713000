// Stand-in for the Towny API: a town and its mayor.
package com.palmergames.bukkit.towny.object;

public class Town {
    private final String name;
    private final Resident mayor;

    public Town(String name, Resident mayor) {
        this.name = name;
        this.mayor = mayor;
        mayor.setTown(this);
    }

    public String getName() {
        return name;
    }

    public Resident getMayor() {
        return mayor;
    }
}
