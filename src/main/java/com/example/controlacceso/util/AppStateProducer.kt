/*
 * Lets AppStateConsumer implementations subscribe to and unsubscribe from notifications.
 */
package com.example.controlacceso.util

interface AppStateProducer {
    fun registerConsumer(consumer: AppStateConsumer)
    fun unregisterConsumer(consumer: AppStateConsumer)
}
