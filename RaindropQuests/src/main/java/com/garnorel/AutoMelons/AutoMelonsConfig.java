package com.garnorel.AutoMelons;

/**
 * The autoMelons settings: the material of the melon wand.
 */
public record AutoMelonsConfig(String wandMaterial) {
}
