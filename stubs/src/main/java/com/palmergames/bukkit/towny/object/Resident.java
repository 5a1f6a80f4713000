// Stand-in for the Towny API: a player as Towny knows them.
package com.palmergames.bukkit.towny.object;

import java.util.ArrayList;
import java.util.List;

public class Resident {
    private final String name;
    private Town town;
    private final List<String> townRanks = new ArrayList<>();

    public Resident(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean hasTown() {
        return town != null;
    }

    public Town getTownOrNull() {
        return town;
    }

    public void setTown(Town town) {
        this.town = town;
    }

    public boolean isMayor() {
        return town != null && town.getMayor() == this;
    }

    public List<String> getTownRanks() {
        return townRanks;
    }
}
