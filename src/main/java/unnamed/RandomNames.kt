package unnamed

import java.util.Random

/**
 * Made-up texts for skeleton rows shown while the real content loads.
 */
object RandomNames {

    private val random = Random()
    private val firstNames = listOf("Alex", "Sam", "Charlie", "Jordan", "Robin", "Camille", "Lou", "Noah")
    private val lastNames = listOf("Martin", "Smith", "Bernard", "Garcia", "Moreau", "Taylor", "Lopez")
    private val artists = listOf("The Lights", "Blue Rivers", "Nova", "Silver Street", "Echo Park", "Midnight Club")

    /**
     * The list must not be empty, since nextInt(0) throws IllegalArgumentException.
     */
    private fun <T> pick(list: List<T>): T = list[random.nextInt(list.size)]

    @JvmStatic
    fun randomFullName(): String = pick(firstNames) + " " + pick(lastNames)

    /**
     * The two picks are independent, so both sides can be the same name.
     */
    @JvmStatic
    fun randomArtistAndBand(): String = pick(artists) + " - " + pick(artists)

    /**
     * Minutes run from 2 to 4 and seconds from 00 to 59, e.g. 3:07.
     */
    @JvmStatic
    fun getSampleDuration(): String = String.format("%d:%02d", 2 + random.nextInt(3), random.nextInt(60))

    /**
     * Gives 1 to 59 minutes, e.g. 42m.
     */
    @JvmStatic
    fun randomElapsedTime(): String = (1 + random.nextInt(59)).toString() + "m"
}
