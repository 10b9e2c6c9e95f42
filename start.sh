#!/usr/bin/env bash
# Starts the stand-in config server (stubs/config-server), then the app under Robolectric
# (src/test/java/dallalia/vsoft/com/freesocial/AppStart.java), which prints what the screen shows.
set -e
cd "$(dirname "$0")"
java stubs/config-server/ConfigServer.java 8099 &
server=$!
trap 'kill $server' EXIT
until (exec 3<>/dev/tcp/127.0.0.1/8099) 2>/dev/null; do sleep 0.2; done
mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -DconfigServerUrl=http://127.0.0.1:8099/
