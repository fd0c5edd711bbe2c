#!/bin/bash
# Starts the app under Robolectric against the backend stand-in; commands on standard input (see README).
set -e
cd "$(dirname "$0")"
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/test-cp.txt -Dmdep.includeScope=test < /dev/null
exec java -Drobolectric.usePreinstrumentedJars=false --add-opens java.base/java.io=ALL-UNNAMED \
    -cp "target/test-classes:target/classes:$(cat target/test-cp.txt)" org.junit.runner.JUnitCore com.ixdenia.Phone
