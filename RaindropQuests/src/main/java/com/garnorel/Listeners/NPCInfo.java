package com.garnorel.Listeners;

/**
 * Plain holder for an NPC's enabled flag and name; both fields are public and mutable, so callers
 * read and write them directly.
 */
public class NPCInfo {

  /**
   * Represents the information of an NPC (Non-Player Character).
   */

  public boolean enabled;
  public String name;

  /**
   * Constructs an NPCInfo object with the specified enabled status and name.
   *
   * @param enabled Indicates whether the NPC is enabled.
   * @param name    The name of the NPC.
   */
  public NPCInfo(boolean enabled, String name) {
    this.enabled = enabled;
    this.name = name;
  }
}
