// The rest of game.js of the served PVP games (a stand-in; the lines before it read the start info
// and report the match): the match stays on screen for its timer (6 s), then the game starts, and its
// five-in-a-row game on a 9x9 board against the matched stand-in opponent is played to its end and
// reported to the screen.
var SIZE = 9;
var board = [];
for (var i = 0; i < SIZE * SIZE; i++) {
    board.push(0);
}
var moves = 0;
// The opponent the lines before it report as matched.
var opponent = match.opponent;

function fiveInRow(x, y, who) {
    var dirs = [[1, 0], [0, 1], [1, 1], [1, -1]];
    for (var d = 0; d < dirs.length; d++) {
        var n = 1;
        for (var s = -1; s <= 1; s += 2) {
            var cx = x + s * dirs[d][0], cy = y + s * dirs[d][1];
            while (cx >= 0 && cy >= 0 && cx < SIZE && cy < SIZE && board[cy * SIZE + cx] === who) {
                n++;
                cx += s * dirs[d][0];
                cy += s * dirs[d][1];
            }
        }
        if (n >= 5) {
            return true;
        }
    }
    return false;
}

// I (1) fill row 4 from the left, the opponent (2) row 5; my fifth stone ends the game.
function play() {
    while (true) {
        var who = moves % 2 === 0 ? 1 : 2;
        var x = Math.floor(moves / 2), y = who === 1 ? 4 : 5;
        board[y * SIZE + x] = who;
        moves++;
        if (fiveInRow(x, y, who)) {
            break;
        }
    }
    ttGameBridge.JSCallNative.showSettlementView(JSON.stringify({result: who === 1 ? 1 : 0,
        score: who === 1 ? '五子连珠，你赢了' : '对手五子连珠', game_rounds: 1, my_score: who === 1 ? 10 : 0,
        opponent_score: who === 1 ? 0 : 10, play_times: 1,
        self: {uid: init.uid, nickName: '我'}, opponent: opponent}));
}

// The native side runs a timer by calling nativeInvokeTimer(type, id).
var nativeInvokeTimer = function (type, id) {
    ttGameBridge.JSCallNative.hideMatchView();
    play();
};
ttJSCore.setTimer('Timeout', 1, 6000);
