package helpers

/** The screen that hosts the main list and its sheets (MainActivity). */
interface MainHost
