// game.js of the seeded mini game (a stand-in; appName is set before it): it opens, asks to be
// paid, asks for the user's location, and shares itself when the title menu's share item is
// chosen. Each answer is shown in a toast.
var info = tt.getSystemInfoSync();
tt.setStorageSync({key: 'opened', data: 'yes'});
tt.showToast({title: appName});
console.log('game ready ' + info.platform);

function report(res) {
    console.log(res.errMsg);
    tt.showToast({title: res.errMsg});
}

tt.hackathonPayment({data: JSON.stringify({appId: 'tt_game_demo', amount: 6, item: '体力'}), complete: report});
tt.getLocation({complete: report});
tt.on('onShareAppMessage', function () {
    tt.shareAppMessageDirectly({title: appName, desc: '一起来玩', query: 'from=menu', complete: report});
});
