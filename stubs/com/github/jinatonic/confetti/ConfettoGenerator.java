// Stand-in for the confetti library's ConfettoGenerator: makes each new piece.
package com.github.jinatonic.confetti;

import com.github.jinatonic.confetti.confetto.Confetto;

import java.util.Random;

public interface ConfettoGenerator {
    Confetto generateConfetto(Random random);
}
