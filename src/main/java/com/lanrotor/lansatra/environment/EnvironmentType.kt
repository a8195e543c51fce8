package com.lanrotor.lansatra.environment

/**
 * The backends the app can be built against. SAAS1 is the release backend, TEST the test one.
 */
enum class EnvironmentType {
    SAAS1,
    TEST
}
