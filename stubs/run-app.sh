#!/usr/bin/env bash
# Starts the stand-in game server on a loopback port, then runs the app under Robolectric
# (stubs/host/host/AppHost.java) and prints its log. Usage: bash stubs/run-app.sh [run|unity]
set -u
cd "$(dirname "$0")/.."
java stubs/servers/GameServer.java 7301 stubs/servers/game-messages.jsonl &
game=$!
trap 'kill $game 2>/dev/null' EXIT
sleep 2
mvn -q -B test -Dtest="AppHost#${1:-run}" -Dsurefire.failIfNoSpecifiedTests=false -Drobolectric.logging=stdout
