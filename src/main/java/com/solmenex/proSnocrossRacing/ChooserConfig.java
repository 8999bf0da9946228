package com.solmenex.proSnocrossRacing;

import edu.ralnono.cse.lol.ChooserConfiguration;

// The chooser options for this game: nothing reads them.
public class ChooserConfig extends ChooserConfiguration {
}
