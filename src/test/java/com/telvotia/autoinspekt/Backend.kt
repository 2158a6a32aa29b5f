package com.telvotia.autoinspekt

import com.telvotia.autoinspekt.bl.dal.remote.api.AINetworkConstants
import standin.StandIn

/**
 * The backend and S3 stand-in for the tests: one per test JVM (each test class runs in its own),
 * started on a free loopback port, with the app pointed at it. Touch it before the code under test
 * builds its first REST or S3 client.
 */
object Backend {
    val standIn: StandIn = StandIn().also {
        it.start(0)
        System.setProperty(AINetworkConstants.BACKEND_URL_PROPERTY, it.url())
    }
}
