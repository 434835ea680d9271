package unnamed

/** Bursts of hearts and flames over the radio player: the ConfettiLauncher, under the radio's name. */
typealias SpreadHeartParticle = ConfettiLauncher
