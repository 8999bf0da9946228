package edu.ralnono.cse.lol;

/**
 * The level chooser options a game gives through Lol.chooserConfig(). No member is read yet.
 */
public abstract class ChooserConfiguration {
}
