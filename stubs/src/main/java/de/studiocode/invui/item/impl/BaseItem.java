// Stand-in for the InvUI library: the base class of a plug-in's own GUI items.
package de.studiocode.invui.item.impl;

import de.studiocode.invui.item.Item;

public abstract class BaseItem implements Item {
}
