package unnamed

/** A burst of confetti over the player: the ConfettiAnimator, under the name the player uses. */
typealias ConfettiAnimation = ConfettiAnimator
